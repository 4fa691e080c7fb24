/*
 * Numbered safe cell; opening adds nothing to the base class, and number picks the face from
 * locationGrids, so it must lie in 0 to 8.
 */
package dratetec.legacyyqlossclient.gui.minesweeper;

import net.minecraft.util.ResourceLocation;

/**
 * A safe cell with number mines (1 to 8) among its neighbours.
 */
public class GridNumber extends AGrid {
    public int number;

    public GridNumber(GuiMinesweeper game, int x, int y, boolean flag, int number) {
        super(game, x, y, flag);
        this.number = number;
    }

    @Override
    public ResourceLocation getOpenTexture() {
        return locationGrids[number];
    }
}
