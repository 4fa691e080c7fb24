/*
 * Base of the minesweeper cells: holds a cell's place and its open and flag state, turns clicks
 * into state changes reported to the owning GuiMinesweeper, and picks the texture each frame.
 * Subclasses supply the open face and what opening triggers. GuiMinesweeper supplies the mouse
 * state that isPressed reads (leftClick, clickX, clickY, clickRange, gameStatus) and the counters
 * that clicks update.
 */
package dratetec.legacyyqlossclient.gui.minesweeper;

import net.minecraft.util.ResourceLocation;

import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Render;

/**
 * One 8 by 8 cell of the board at column x, row y. A closed cell shows the closed face, or the
 * flag, or the pressed face while the mouse holds it down; an open cell shows what it is. Opening
 * happens once: leftClick does nothing on an open or flagged cell.
 */
public abstract class AGrid {
    public static ResourceLocation locationClosed = new ResourceLocation("yqlossclient/minesweeper/grid_closed.png");
    public static ResourceLocation locationFlag = new ResourceLocation("yqlossclient/minesweeper/grid_flag.png");

    /**
     * Opened empty cells and pressed closed cells share number 0's face.
     */
    public static ResourceLocation[] locationGrids = new ResourceLocation[]{
            new ResourceLocation("yqlossclient/minesweeper/grid_0.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_1.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_2.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_3.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_4.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_5.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_6.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_7.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_8.png")
    };

    /**
     * The board this cell belongs to; clicks report back to it, and isPressed reads its mouse
     * state.
     */
    public GuiMinesweeper game;
    public int x;
    public int y;
    /**
     * Set to true only in leftClick here; once it is true, both clicks return at once.
     */
    public boolean open = false;
    /**
     * A flagged cell ignores leftClick until rightClick clears the flag.
     */
    public boolean flag;

    public AGrid(GuiMinesweeper game, int x, int y, boolean flag) {
        this.game = game;
        this.x = x;
        this.y = y;
        this.flag = flag;
    }

    /**
     * The face of the opened cell.
     */
    public abstract ResourceLocation getOpenTexture();

    /**
     * What opening does besides marking the cell open and counting it.
     */
    public void onOpen() {
    }

    public void leftClick() {
        if (open || flag) {
            return;
        }
        open = true;
        // Counted before onOpen, so a cell that wins the game is counted before its neighbours
        // open.
        game.gridOpen(this);
        onOpen();
    }

    /**
     * Toggles the flag of a closed cell and moves the mine counter the other way, so it can go
     * below 0 when more flags than mines are placed.
     */
    public void rightClick() {
        if (open) {
            return;
        }
        flag = !flag;
        // For example, remainMines 99 becomes 98 after one flag and goes back to 99 when the flag
        // is taken off.
        game.remainMines += flag ? -1 : 1;
    }

    /**
     * Whether the held mouse button shows this cell pressed: the cell under the mouse for a left
     * press (clickRange 0), and it with its neighbours for both buttons (clickRange 1).
     */
    public boolean isPressed() {
        // No pressed look when the left button is not held, when clickRange is negative, or once
        // gameStatus is above 1.
        if (!game.leftClick || game.clickRange < 0 || game.gameStatus > 1) {
            return false;
        }
        // A square test: with clickRange 1 and the mouse on (5, 5), cells 4 to 6 in both
        // directions show pressed; with clickRange 0, only (5, 5) does.
        int dx = Math.abs(x - game.clickX);
        int dy = Math.abs(y - game.clickY);
        return dx <= game.clickRange && dy <= game.clickRange;
    }

    public ResourceLocation getTexture() {
        if (open) {
            return getOpenTexture();
        }
        if (flag) {
            return locationFlag;
        }
        if (isPressed()) {
            return locationGrids[0];
        }
        return locationClosed;
    }

    /**
     * Drawn at (x * 8, y * 8) from the board's corner, which drawGrids has translated to.
     */
    public void render() {
        // The ScreenPos at 0, 0 adds no offset, so cell (3, 2), for example, covers pixels 24 to
        // 31 across and 16 to 23 down.
        Render.drawTextureDouble(getTexture(), new ScreenPos(0, 0, 0, 0), x * 8, y * 8, 8, 8);
    }
}
