/*
 * Runs a 30 by 16 Minesweeper game with 99 mines as a client screen. Mouse presses and releases
 * are turned into board cells by setClickPos and passed to the AGrid cell objects, which call back
 * into clickMine and gridOpen to end the game. The board starts as GridStart cells, and generate
 * places mines only while gameStatus is 0, then rebuilds the cells from gridTypes. updateScreen
 * advances the timer and, when enabled, lets AutoSweeper act through the api methods, which
 * simulate mouse events and read cell states. getInstance hands out one shared screen, so game
 * state persists between calls.
 */
package dratetec.legacyyqlossclient.gui.minesweeper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.Render;

public class GuiMinesweeper extends GuiScreen {
    public static GuiMinesweeper instance = null;

    /**
     * Creates the shared screen on the first call; later calls return the same object with its
     * board and toggles intact.
     */
    public static GuiMinesweeper getInstance() {
        if (instance == null) {
            return instance = new GuiMinesweeper();
        }
        return instance;
    }

    //资源

    public static ResourceLocation locationBackground = new ResourceLocation("yqlossclient/minesweeper/background.png");

    /**
     * Indexed by digit value 0 to 9; index 10 is the minus sign that drawNumber uses for negative
     * values.
     */
    public static ResourceLocation[] locationNumbers = new ResourceLocation[]{
            new ResourceLocation("yqlossclient/minesweeper/number_0.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_1.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_2.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_3.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_4.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_5.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_6.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_7.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_8.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_9.png"),
            new ResourceLocation("yqlossclient/minesweeper/number_neg.png")
    };

    /**
     * drawFace uses gameStatus directly as the index for 2 and 3, so their order must match the
     * win and lose status codes; 1 is shown while pressing and 4 while the face itself is pressed.
     */
    public static ResourceLocation[] locationFaces = new ResourceLocation[]{
            new ResourceLocation("yqlossclient/minesweeper/face_normal.png"),
            new ResourceLocation("yqlossclient/minesweeper/face_clicking.png"),
            new ResourceLocation("yqlossclient/minesweeper/face_win.png"),
            new ResourceLocation("yqlossclient/minesweeper/face_lose.png"),
            new ResourceLocation("yqlossclient/minesweeper/face_clicked.png")
    };

    //游戏数据

    public int remainMines = 99;
    /**
     * Counts client ticks while gameStatus is 1; drawScreen shows timeTicks / 20, the elapsed
     * seconds at 20 ticks per second.
     */
    public int timeTicks = 0;
    public int gameStatus = 0;

    //0未开始 1开始 2胜利 3失败

    public int remainGrids = 381; //30*16-99
    /**
     * Mine layout built by setMine: -1 is a mine, a positive value is the count of adjacent mines,
     * and -2 means no mine next to it.
     */
    public int[][] gridTypes;

    /**
     * The cell objects that are drawn and clicked; clear and generate replace every entry.
     */
    public AGrid[][] grids;

    //数据

    public boolean leftClick = false;
    public boolean rightClick = false;
    /**
     * Hovered cell column and row, or -2 for both when the pointer is off the board.
     */
    public int clickX = -2;
    public int clickY = -2;
    /**
     * -1 means no press is active, 0 a single left press and 1 a press of both buttons, which
     * opens neighbours on release.
     */
    public int clickRange = -1;

    public boolean autoSweeper = false;
    public boolean autoRandom = false;
    public GuiButton buttonAutoSweeper;
    public GuiButton buttonAutoRandom;

    public GuiMinesweeper() {
        gridTypes = new int[30][16];
        grids = new AGrid[30][16];
        clear();
    }

    @Override
    public void initGui() {
        this.buttonList.clear();
        // The ids 975001 and 975002 are the ones actionPerformed matches; labels are left blank
        // here and filled in each frame.
        this.buttonList.add(buttonAutoSweeper = new GuiButton(975001, 10, 10, 100, 20, ""));
        this.buttonList.add(buttonAutoRandom = new GuiButton(975002, 120, 10, 100, 20, ""));
    }

    @Override
    public void updateScreen() {
        // Timer and auto solver only run during play, so they stay still before the first reveal
        // and after a win or loss.
        if (gameStatus == 1) {
            timeTicks++;
            if (autoSweeper) {
                AutoSweeper.sweep(this);
            }
        }
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 975001) {
            autoSweeper = !autoSweeper;
        } else if (button.id == 975002) {
            autoRandom = !autoRandom;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // Labels are refreshed every frame so a toggle shows its new state right away.
        buttonAutoSweeper.displayString = autoSweeper ? Langs.guiAutoSweeperOn() : Langs.guiAutoSweeperOff();
        buttonAutoRandom.displayString = autoRandom ? Langs.guiAutoRandomOn() : Langs.guiAutoRandomOff();
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Pointer position relative to the board's top-left corner; 124 and 79 are half of the 248
        // by 158 size that translateCenter centres.
        int relX = mouseX - (this.width / 2 - 124);
        int relY = mouseY - (this.height / 2 - 79);
        // Once the game is won or lost the hovered cell is no longer updated.
        if (gameStatus <= 1) {
            setClickPos(relX, relY);
        }
        GlStateManager.pushMatrix();

        translateCenter(248, 158);
        //背景

        Render.drawTextureDouble(locationBackground, new ScreenPos(0, 0, 0, 0), 0, 0, 248, 158);
        // Each translate is relative to the last: counter at (6.5, 6.5), face at (117.5, 6), timer
        // at (221, 6.5) and grid at (4, 26), the same origin setClickPos and the api methods
        // assume.
        GlStateManager.translate(6.5, 6.5, 0.0);
        drawNumber(remainMines);
        GlStateManager.translate(111.0, -0.5, 0.0);
        drawFace(relX, relY);

        GlStateManager.translate(103.5, 0.5, 0.0);
        drawNumber(timeTicks / 20);
        GlStateManager.translate(-217.0, 19.5, 0.0);
        drawGrids(relX, relY);

        GlStateManager.popMatrix();
    }

    public void translateCenter(int sizeX, int sizeY) {
        GlStateManager.translate((this.width - sizeX) / 2, (this.height - sizeY) / 2, 0.0);
    }

    /**
     * Shows exactly three digits, e.g. 123 gives 1, 2, 3 and -5 gives minus, 0, 5; a negative
     * value replaces the hundreds digit with the minus sign, so -123 shows minus, 2, 3, and values
     * over 999 keep only their last three digits.
     */
    public void drawNumber(int number) {
        int digit = number / 100 % 10;
        if (number < 0) {
            digit = 10;
            number = -number;
        }
        Render.drawTextureDouble(locationNumbers[digit], new ScreenPos(0, 0, 0, 0), 0, 0, 6.5, 11.5);
        Render.drawTextureDouble(locationNumbers[number / 10 % 10], new ScreenPos(0, 0, 0, 0), 6.5, 0, 6.5, 11.5);
        Render.drawTextureDouble(locationNumbers[number % 10], new ScreenPos(0, 0, 0, 0), 13, 0, 6.5, 11.5);
    }

    public void drawFace(int relX, int relY) {
        int faceIndex = 0;
        // The pressed-face check comes first so it wins over the win and lose faces.
        if (leftClick && 118 <= relX && relX < 132 && 6 <= relY && relY <= 19) {
            faceIndex = 4;
        } else if (gameStatus >= 2) {
            faceIndex = gameStatus;
        } else if (leftClick) {
            faceIndex = 1;
        }
        Render.drawTextureDouble(locationFaces[faceIndex], new ScreenPos(0, 0, 0, 0), 0, 0, 13, 13);
    }

    /**
     * Each cell draws itself relative to the grid origin that drawScreen translated to.
     */
    public void drawGrids(int mouseX, int mouseY) {
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 16; y++) {
                grids[x][y].render();
            }
        }
    }

    public void setClickPos(int relX, int relY) {
        // Cells are 8 pixels wide with the grid at (4, 26); floorDiv makes pixels just left of or
        // above the grid negative, e.g. relX 3 gives floorDiv(-1, 8) = -1 and is rejected, where
        // plain division would give 0.
        int gridX = Math.floorDiv(relX - 4, 8);
        int gridY = Math.floorDiv(relY - 26, 8);
        if (0 <= gridX && gridX < 30 && 0 <= gridY && gridY < 16) {
            clickX = gridX;
            clickY = gridY;
        } else {
            clickX = -2;
            clickY = -2;
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Lets the base screen handle presses on the two toggle buttons.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        int relX = mouseX - (this.width / 2 - 124);
        int relY = mouseY - (this.height / 2 - 79);
        if (gameStatus <= 1) {
            setClickPos(relX, relY);
        }
        if (mouseButton == 0) {
            leftClick = true;
            if (gameStatus <= 1) {
                clickRange = 0;
            }
        } else if (mouseButton == 1) {
            if (gameStatus <= 1) {
                rightClick = true;
                // A right press flags at once, but not while the left button is held, since that
                // press starts a chord instead.
                if (!leftClick && 0 <= clickX && clickX < 30 && 0 <= clickY && clickY < 16) {
                    grids[clickX][clickY].rightClick();
                }
            }
        }
        if (gameStatus <= 1) {
            // Holding both buttons, pressed in either order, switches the pending action to a
            // chord.
            if (leftClick && rightClick) {
                clickRange = 1;
            }
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        int relX = mouseX - (this.width / 2 - 124);
        int relY = mouseY - (this.height / 2 - 79);
        if (gameStatus <= 1) {
            setClickPos(relX, relY);
        }
        if (mouseButton == 0 || mouseButton == 1) {
            // Chord: when an opened number cell has exactly as many flagged neighbours as its
            // number, every neighbour gets a left click, e.g. a 2 with two flags around it opens
            // the rest. Only the first button released acts, because clickRange is reset to -1
            // afterwards.
            if (leftClick && rightClick) {
                if (gameStatus <= 1) {
                    if (clickRange == 1) {
                        if (0 <= clickX && clickX < 30 && 0 <= clickY && clickY < 16) {
                            AGrid grid = grids[clickX][clickY];
                            if (grid instanceof GridNumber && grid.open) {
                                int flagCount = 0;
                                List<AGrid> around = getAround(clickX, clickY);
                                for (AGrid neighbour : around) {
                                    if (neighbour.flag) {
                                        flagCount++;
                                    }
                                }
                                if (flagCount == ((GridNumber) grid).number) {
                                    for (AGrid neighbour : around) {
                                        neighbour.leftClick();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (mouseButton == 0) {
            // Releasing the left button over the face resets the board whatever the game state.
            if (leftClick && 118 <= relX && relX < 132 && 6 <= relY && relY <= 19) {
                clear();
            } else if (leftClick && !rightClick) {
                if (gameStatus <= 1) {
                    // clickRange is still 0 only if the left press began during play and was not
                    // turned into a chord or cancelled by a right release, so a chord never also
                    // makes a single click.
                    if (clickRange >= 0) {
                        click(clickX, clickY);
                    }
                }
            }
            leftClick = false;
            clickRange = -1;
        } else if (mouseButton == 1) {
            rightClick = false;
            clickRange = -1;
        }
    }

    public void addAround(int x, int y, List<AGrid> list) {
        if (0 <= x && x < 30 && 0 <= y && y < 16) {
            list.add(grids[x][y]);
        }
    }

    /**
     * Off-board neighbours are skipped, so a corner yields 3 cells, an edge 5 and an interior cell
     * 8.
     */
    public List<AGrid> getAround(int x, int y) {
        ArrayList<AGrid> list = new ArrayList<>();
        addAround(x - 1, y - 1, list);
        addAround(x - 1, y, list);
        addAround(x - 1, y + 1, list);
        addAround(x, y - 1, list);
        addAround(x, y + 1, list);
        addAround(x + 1, y - 1, list);
        addAround(x + 1, y, list);
        addAround(x + 1, y + 1, list);
        return list;
    }

    //游戏方法

    public void clear() {
        remainMines = 99;
        timeTicks = 0;
        gameStatus = 0;
        remainGrids = 381;
        clickX = -2;
        clickY = -2;
        clickRange = -1;
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 16; y++) {
                gridTypes[x][y] = -2;
            }
        }
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 16; y++) {
                grids[x][y] = new GridStart(this, x, y, false);
            }
        }
    }

    public void addNumber(int x, int y) {
        if (0 <= x && x < 30 && 0 <= y && y < 16) {
            // The first adjacent mine turns -2 into 1 and later ones increment; mines (-1) are
            // left as they are.
            if (gridTypes[x][y] == -2) {
                gridTypes[x][y] = 1;
            } else if (gridTypes[x][y] >= 0) {
                gridTypes[x][y]++;
            }
        }
    }

    /**
     * Marking a cell as a mine overwrites any count it held, and each of its in-bounds neighbours
     * gains one.
     */
    public void setMine(int x, int y) {
        if (0 <= x && x < 30 && 0 <= y && y < 16) {
            gridTypes[x][y] = -1;
            addNumber(x - 1, y);
            addNumber(x - 1, y - 1);
            addNumber(x - 1, y + 1);
            addNumber(x, y - 1);
            addNumber(x, y + 1);
            addNumber(x + 1, y);
            addNumber(x + 1, y - 1);
            addNumber(x + 1, y + 1);
        }
    }

    /**
     * Picks random cells until 99 distinct mines are placed, skipping the hovered cell so the cell
     * at clickX, clickY is never a mine; when clickX is -2 no cell is skipped.
     */
    public void generate() {
        if (gameStatus == 0) {
            Random random = new Random();
            int mineCount = 0;
            while (mineCount < 99) {
                int x = random.nextInt(30);
                int y = random.nextInt(16);
                if (x != clickX || y != clickY) {
                    if (gridTypes[x][y] != -1) {
                        setMine(x, y);
                        mineCount++;
                    }
                }
            }
            // Turns the layout into cell objects and keeps any flag from the old cell; counts
            // become GridNumber cells, while -2 and 0 both become GridEmpty.
            for (int x = 0; x < 30; x++) {
                for (int y = 0; y < 16; y++) {
                    int type = gridTypes[x][y];
                    boolean flag = grids[x][y].flag;
                    if (type != -2 && type != 0) {
                        if (type == -1) {
                            grids[x][y] = new GridMine(this, x, y, flag);
                        } else if (type >= 0) {
                            grids[x][y] = new GridNumber(this, x, y, flag, type);
                        }
                    } else {
                        grids[x][y] = new GridEmpty(this, x, y, flag);
                    }
                }
            }
            // Status 1 starts the timer and allows single clicks, chords and the auto solver.
            gameStatus = 1;
        }
    }

    public void click(int x, int y) {
        if (0 <= x && x < 30 && 0 <= y && y < 16) {
            grids[x][y].leftClick();
        }
    }

    /**
     * Runs once per loss since it first moves gameStatus from 1 to 3: unflagged mines are opened,
     * each flag on a non-mine is replaced by an opened GridMine with texture 2, and the mine that
     * was hit gets texture 1.
     */
    public void clickMine(GridMine mine) {
        if (gameStatus == 1) {
            gameStatus = 3;
            leftClick = false;
            rightClick = false;
            clickRange = -1;
            for (int x = 0; x < 30; x++) {
                for (int y = 0; y < 16; y++) {
                    AGrid grid = grids[x][y];
                    if (grid instanceof GridMine) {
                        if (!grid.flag) {
                            grid.leftClick();
                        }
                    } else {
                        if (grid.flag) {
                            GridMine newMine = new GridMine(this, x, y, false);
                            newMine.setTexture(2);
                            newMine.leftClick();
                            grids[x][y] = newMine;
                        }
                    }
                }
            }
            mine.setTexture(1);
        }
    }

    /**
     * Counts opened safe cells down from 381, which is 480 cells minus 99 mines; at zero the game
     * is won, the counter shows 0 and every mine is flagged.
     */
    public void gridOpen(AGrid grid) {
        if (gameStatus == 1) {
            if (grid instanceof GridNumber || grid instanceof GridEmpty) {
                remainGrids--;
                if (remainGrids <= 0) {
                    gameStatus = 2;
                    leftClick = false;
                    rightClick = false;
                    clickRange = -1;
                    remainMines = 0;
                    for (int x = 0; x < 30; x++) {
                        for (int y = 0; y < 16; y++) {
                            AGrid cell = grids[x][y];
                            if (cell instanceof GridMine) {
                                cell.flag = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cell state as seen by the api: -2 flagged, -1 closed, the number for an opened number cell,
     * and 0 for an opened empty cell.
     */
    public int getGridNumber(AGrid grid) {
        if (grid.flag) {
            return -2;
        }
        if (!grid.open) {
            return -1;
        }
        if (grid instanceof GridNumber) {
            return ((GridNumber) grid).number;
        }
        return 0;
    }

    public void apiLeftClick(int x, int y) {
        try {
            // Aims at the inside of cell x, y: the board's left edge width/2 - 124, plus the grid
            // offset 4, plus 8x, plus 4 into the cell gives width/2 - 116 + 8x; the row uses 79,
            // 26 and 4 the same way. Errors from the simulated click are swallowed.
            int screenX = x * 8 + this.width / 2 - 116;
            int screenY = y * 8 + this.height / 2 - 49;
            this.mouseClicked(screenX, screenY, 0);
            this.mouseReleased(screenX, screenY, 0);
        } catch (Exception e) {
        }
    }

    public void apiRightClick(int x, int y) {
        try {
            int screenX = x * 8 + this.width / 2 - 116;
            int screenY = y * 8 + this.height / 2 - 49;
            this.mouseClicked(screenX, screenY, 1);
            this.mouseReleased(screenX, screenY, 1);
        } catch (Exception e) {
        }
    }

    /**
     * Returns -3 for coordinates off the board, a code getGridNumber never returns.
     */
    public int apiGetGrid(int x, int y) {
        if (0 <= x && x < 30 && 0 <= y && y < 16) {
            return getGridNumber(grids[x][y]);
        }
        return -3;
    }

    /**
     * Builds snapshots of the in-bounds neighbours of x, y, so the list holds 3 to 8 entries.
     */
    public List<APIGrid> apiGetAround(int x, int y) {
        List<APIGrid> list = new ArrayList<>();
        for (AGrid grid : getAround(x, y)) {
            list.add(new APIGrid(getGridNumber(grid), grid.x, grid.y));
        }
        return list;
    }

    /**
     * A snapshot of one cell's api state and position; equals and hashCode compare all three
     * fields, so equal snapshots match in sets and maps.
     */
    public static class APIGrid {
        int state;
        int x;
        int y;

        public APIGrid(int state, int x, int y) {
            this.state = state;
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof APIGrid) {
                APIGrid grid = (APIGrid) obj;
                return grid.state == state && grid.x == x && grid.y == y;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(state, x, y);
        }
    }
}
