/*
 * Empty cell whose opening cascades: onOpen calls leftClick on every neighbour from getAround, and
 * each neighbour that is itself empty repeats this, recursing depth-first through the region.
 */
package dratetec.legacyyqlossclient.gui.minesweeper;

import net.minecraft.util.ResourceLocation;

/**
 * A safe cell with no mine around it. Opening it opens its neighbours, so a whole region of empty
 * cells opens together with the numbers round its edge. Flagged neighbours stay closed.
 */
public class GridEmpty extends AGrid {
    public GridEmpty(GuiMinesweeper game, int x, int y, boolean flag) {
        super(game, x, y, flag);
    }

    @Override
    public ResourceLocation getOpenTexture() {
        return locationGrids[0];
    }

    @Override
    public void onOpen() {
        // Open cells return at once from leftClick, so each cell opens once and the spread ends.
        for (AGrid grid : game.getAround(x, y)) {
            grid.leftClick();
        }
    }
}
