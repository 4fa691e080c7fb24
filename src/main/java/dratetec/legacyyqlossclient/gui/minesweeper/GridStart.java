/*
 * Placeholder cell used before the first open. Its leftClick replaces the base one: instead of
 * marking itself open, it has the game generate the board and then forwards the click to the cell
 * that now sits at its coordinates.
 */
package dratetec.legacyyqlossclient.gui.minesweeper;

import net.minecraft.util.ResourceLocation;

/**
 * A cell of a board whose mines are not placed yet. It can be flagged, and opening it places the
 * mines round it and opens the real cell that takes its place, so the first open is never a mine.
 */
public class GridStart extends AGrid {
    public GridStart(GuiMinesweeper game, int x, int y, boolean flag) {
        super(game, x, y, flag);
    }

    @Override
    public ResourceLocation getOpenTexture() {
        return locationClosed;
    }

    @Override
    public void leftClick() {
        if (open || flag) {
            return;
        }
        // generate keeps the cell at clickX, clickY free of mines; the mouse has already put this
        // cell there, and setting it here keeps that true for any other caller.
        game.clickX = x;
        game.clickY = y;
        game.generate();
        AGrid grid = game.grids[x][y];
        // Forwarding to itself would run generate again and recurse without end, so the click
        // stops here when the cell was not replaced.
        if (grid != this) {
            grid.leftClick();
        }
    }
}
