/*
 * Tests the minesweeper screen in two ways. The first test sends simulated clicks, presses and
 * waits through the console, using at to turn each cell into a pixel point. The second test calls
 * GuiMinesweeper's api methods directly. Both tests read and change the board on the game thread,
 * through board or game.call. One GameHarness is started in start, which opens the screen from the
 * settings, and it is closed in stop. Both tests share the same board, so each one ends by leaving
 * a new, empty game with both auto toggles off.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dratetec.legacyyqlossclient.gui.minesweeper.AGrid;
import dratetec.legacyyqlossclient.gui.minesweeper.AutoSweeper;
import dratetec.legacyyqlossclient.gui.minesweeper.GridEmpty;
import dratetec.legacyyqlossclient.gui.minesweeper.GridMine;
import dratetec.legacyyqlossclient.gui.minesweeper.GridNumber;
import dratetec.legacyyqlossclient.gui.minesweeper.GridStart;
import dratetec.legacyyqlossclient.gui.minesweeper.GuiMinesweeper;

/**
 * Minesweeper, opened from the settings screen's Mini Games. At the GUI's 427 by 240 the board's
 * top-left cell is at (93, 67), 8 pixels a cell, and the face at (207, 47). The board's textures
 * are blank, so what it shows is read from the game on its own thread.
 */
class MinesweeperTest {
    /**
     * Shared by both tests; JUnit may run them in either order, so neither can rely on what the
     * other left behind.
     */
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
        // Each wait lets a tick pass so that the screen change happens before the next click. The
        // first line of "screen" is the class name of the open screen, followed by the text drawn
        // on it.
        List<String> opened = game.run("key RSHIFT", "wait 1", "click 380 194", "wait 1", "click 50 20", "wait 1", "screen");
        assertEquals("[screen] dratetec.legacyyqlossclient.gui.minesweeper.GuiMinesweeper", opened.get(0));
        // Both toggles start off. The first test needs this because its clicks flip them on and
        // then off again.
        assertTrue(opened.contains("[screen] Auto Sweeper: OFF") && opened.contains("[screen] Auto Random: OFF"));
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    private static <T> T board(Function<GuiMinesweeper, T> read) throws Exception {
        // The function runs on the game thread, so the fields it reads are not changed by a tick
        // halfway through.
        return game.call(() -> read.apply(GuiMinesweeper.getInstance()));
    }

    private static void expect(Function<GuiMinesweeper, Boolean> test) throws Exception {
        assertTrue(board(test));
    }

    /**
     * The console's point in the middle of a cell.
     */
    private static String at(int[] cell) {
        // Adds 4 to the board's top-left point of (93, 67) to reach the middle of an 8-pixel cell.
        // For example, cell (15, 8) becomes "217 135".
        return (97 + 8 * cell[0]) + " " + (71 + 8 * cell[1]);
    }

    private static int[] find(GuiMinesweeper game, Predicate<AGrid> test) {
        // Scans x from 0 to 29, and y from 0 to 15 within each x, so it returns the first match in
        // that order. If nothing matches, it throws an error, which fails the test at that point.
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 16; y++) {
                if (test.test(game.grids[x][y])) return new int[] {x, y};
            }
        }
        throw new AssertionError("no such cell");
    }

    private static long minesAround(GuiMinesweeper game, AGrid cell) {
        // Counts the GridMine cells that getAround returns. This is the reference for checking
        // what each cell's number should be.
        return game.getAround(cell.x, cell.y).stream().filter(around -> around instanceof GridMine).count();
    }

    private static void playUntilOver() throws Exception {
        // Waits 5 ticks at a time while the game is in play (status 1), for at most 100 rounds, or
        // 500 ticks. It can return before the game is over, and the assertion after the call
        // catches that case.
        for (int i = 0; i < 100 && board(g -> g.gameStatus) == 1; i++) game.run("wait 5");
    }

    @Test
    void firstClickFlagsChordCounterTimerLoseResetAndAutoPlayThroughTheScreen() throws Exception {
        int[] first = {15, 8};
        // The first click lays the mines. The check below shows that the clicked cell is opened
        // and is never a mine.
        game.run("click " + at(first));
        assertEquals(1, (int) board(g -> g.gameStatus));
        expect(g -> g.grids[15][8].open && !(g.grids[15][8] instanceof GridMine));

        int[] closed = board(g -> find(g, cell -> !cell.open));
        // The trailing "1" uses the other mouse button, which toggles a flag. The mine counter
        // goes from 99 to 98 and back to 99.
        game.run("click " + at(closed) + " 1");
        expect(g -> g.grids[closed[0]][closed[1]].flag && g.remainMines == 98);
        game.run("click " + at(closed) + " 1");
        expect(g -> !g.grids[closed[0]][closed[1]].flag && g.remainMines == 99);
        int ticks = board(g -> g.timeTicks);
        game.run("wait 10");
        // The timer must gain at least one for each tick waited.
        assertTrue(board(g -> g.timeTicks) >= ticks + 10);

        // Chord: a number with a closed safe cell round it, opened, and its mines flagged.
        int[] number = board(g -> find(g, cell -> cell instanceof GridNumber
                && g.getAround(cell.x, cell.y).stream().anyMatch(around -> !around.open && !(around instanceof GridMine))));
        // Opens the number cell. The loop then flags every mine around it, so the number of flags
        // equals the number shown and a chord is allowed.
        game.run("click " + at(number));
        for (AGrid mine : board(g -> g.getAround(number[0], number[1]))) {
            if (mine instanceof GridMine) game.run("click " + at(new int[] {mine.x, mine.y}) + " 1");
        }
        // Pressing both buttons and then releasing them is the chord. It opens every unflagged
        // neighbour and leaves the flagged mines closed.
        game.run("press " + at(number), "press " + at(number) + " 1", "release " + at(number) + " 1", "release " + at(number));
        expect(g -> g.getAround(number[0], number[1]).stream()
                .allMatch(around -> around instanceof GridMine ? around.flag && !around.open : around.open));

        int[] mine = board(g -> find(g, cell -> cell instanceof GridMine && !cell.flag));
        // Clicking an unflagged mine ends the game with status 3 and marks that mine with texture
        // 1.
        game.run("click " + at(mine));
        expect(g -> g.gameStatus == 3 && ((GridMine) g.grids[mine[0]][mine[1]]).texture == 1);
        // This point lies 6 pixels inside the face at (207, 47). Clicking it resets the game:
        // status 0, 99 mines, timer 0, and GridStart cells until the next first click.
        game.run("click 213 53");
        expect(g -> g.gameStatus == 0 && g.remainMines == 99 && g.timeTicks == 0 && g.grids[mine[0]][mine[1]] instanceof GridStart);

        // These two clicks turn both auto toggles on. After the first click, the game plays
        // itself.
        List<String> auto = game.run("click 60 20", "click 170 20", "wait 1", "screen");
        assertTrue(auto.contains("[screen] Auto Sweeper: ON") && auto.contains("[screen] Auto Random: ON"));
        game.run("click " + at(first));
        playUntilOver();
        // A status of 2 or more means the game was won or lost.
        assertTrue(board(g -> g.gameStatus) >= 2);
        // Turns both toggles off and resets the board, so the other test starts from a game with
        // no play.
        game.run("click 60 20", "click 170 20", "click 213 53");
    }

    @Test
    void boardRulesCountsFloodOpenWinLoseAndTheSafeSweeper() throws Exception {
        // The whole test runs in one call on the game thread, so no tick or auto play runs between
        // the api calls.
        game.call(() -> {
            GuiMinesweeper g = GuiMinesweeper.getInstance();
            g.clear();
            // A flag on the board before the mines exist stays.
            g.apiRightClick(0, 0);
            // This first left click lays the mines. The scan then checks 99 mines, numbers that
            // match their mine counts, and empty cells with no mines around them. It also checks
            // that every open empty cell has all its neighbours opened or flagged.
            g.apiLeftClick(10, 5);
            int mines = 0;
            for (AGrid[] column : g.grids) {
                for (AGrid cell : column) {
                    if (cell instanceof GridMine) mines++;
                    else if (cell instanceof GridNumber) assertEquals(minesAround(g, cell), ((GridNumber) cell).number);
                    else assertTrue(cell instanceof GridEmpty && minesAround(g, cell) == 0);
                    if (cell instanceof GridEmpty && cell.open) {
                        assertTrue(g.getAround(cell.x, cell.y).stream().allMatch(around -> around.open || around.flag));
                    }
                }
            }
            assertEquals(99, mines);
            assertTrue(g.grids[10][5].open && !(g.grids[10][5] instanceof GridMine));
            // apiGetGrid returns -2 for a flagged cell and -3 for a point off the board, such as x
            // -1.
            assertTrue(g.grids[0][0].flag && g.apiGetGrid(0, 0) == -2 && g.apiGetGrid(-1, 0) == -3);

            // Removes the flag and then opens every safe cell. Winning flags every mine and brings
            // both counters to 0.
            g.apiRightClick(0, 0);
            for (AGrid[] column : g.grids) {
                for (AGrid cell : column) if (!(cell instanceof GridMine)) g.apiLeftClick(cell.x, cell.y);
            }
            assertTrue(g.gameStatus == 2 && g.remainMines == 0 && g.remainGrids == 0);
            for (AGrid[] column : g.grids) {
                for (AGrid cell : column) assertTrue(cell instanceof GridMine ? cell.flag && !cell.open : cell.open);
            }

            // Lost: every mine shows, a wrong flag shows as a wrong mine, and the board is done.
            g.clear();
            g.apiLeftClick(10, 5);
            int[] wrong = find(g, cell -> !cell.open && !(cell instanceof GridMine));
            // Puts a flag on a safe cell, so that the loss below has a wrong flag to show.
            g.apiRightClick(wrong[0], wrong[1]);
            int[] mine = find(g, cell -> cell instanceof GridMine);
            g.apiLeftClick(mine[0], mine[1]);
            assertEquals(3, g.gameStatus);
            assertEquals(1, ((GridMine) g.grids[mine[0]][mine[1]]).texture);
            // After the loss, the wrongly flagged cell holds a GridMine with texture 2.
            assertEquals(2, ((GridMine) g.grids[wrong[0]][wrong[1]]).texture);
            int[] safe = find(g, cell -> !cell.open && !(cell instanceof GridMine));
            g.apiLeftClick(safe[0], safe[1]);
            // Once the game is lost, clicks open nothing.
            assertTrue(!g.grids[safe[0]][safe[1]].open);

            // The sweeper alone opens and flags only what it can prove.
            g.clear();
            // With random guessing off, sweep acts only on what it can deduce. It may stop before
            // a win, but the checks require that it never loses and never flags a safe cell.
            g.autoRandom = false;
            g.apiLeftClick(10, 5);
            // Up to 300 sweeps, stopping as soon as the game leaves status 1.
            for (int i = 0; i < 300 && g.gameStatus == 1; i++) AutoSweeper.sweep(g);
            assertNotEquals(3, g.gameStatus);
            for (AGrid[] column : g.grids) {
                for (AGrid cell : column) assertTrue(!cell.flag || cell instanceof GridMine);
            }
            // Leaves a new, empty board for the other test.
            g.clear();
            return null;
        });
    }
}
