/*
 * Mine cell: opening it hands control to GuiMinesweeper.clickMine, and the index set through
 * setTexture selects the face from locationMines when the open cell is drawn.
 */
package dratetec.legacyyqlossclient.gui.minesweeper;

import net.minecraft.util.ResourceLocation;

/**
 * A mine. Opening one loses the game: clickMine opens every other mine, marks wrong flags and
 * gives the mine that was clicked texture 1.
 */
public class GridMine extends AGrid {
    /**
     * 0 a mine shown after the loss, 1 the mine that was clicked, 2 a flag that was not on a mine.
     */
    public static ResourceLocation[] locationMines = new ResourceLocation[]{
            new ResourceLocation("yqlossclient/minesweeper/grid_mine.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_mine_clicked.png"),
            new ResourceLocation("yqlossclient/minesweeper/grid_mine_wrong.png")
    };

    /**
     * Index into locationMines, 0 unless changed; only 0 to 2 have a face.
     */
    public int texture = 0;

    public GridMine(GuiMinesweeper game, int x, int y, boolean flag) {
        super(game, x, y, flag);
    }

    public void setTexture(int texture) {
        this.texture = texture;
    }

    @Override
    public ResourceLocation getOpenTexture() {
        return locationMines[texture];
    }

    @Override
    public void onOpen() {
        game.clickMine(this);
    }
}
