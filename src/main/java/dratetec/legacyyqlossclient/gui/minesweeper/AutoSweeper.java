/*
 * Solver for the 30 by 16 minesweeper board. It reads states through apiGetGrid and apiGetAround
 * and builds a Clue for each opened number that still has closed, unflagged neighbours. It finds
 * safe cells and mines first from single clues and, only when that gives nothing, from pairs of
 * nearby nested clues. It then acts through apiRightClick and apiLeftClick. LinkedHashSets make a
 * cell found by several clues get acted on once, in the order it was found.
 */
package dratetec.legacyyqlossclient.gui.minesweeper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Plays the board through the game's api* methods only, as a player reading the screen would.
 * Each call makes one pass: it opens every cell it can prove safe and flags every cell it can
 * prove a mine. When a pass proves nothing and auto-random is on, it opens one closed cell at
 * random instead.
 */
public class AutoSweeper {
    /**
     * Shared generator for the random guess.
     */
    public static Random random = new Random();

    public static void sweep(GuiMinesweeper game) {
        Set<GuiMinesweeper.APIGrid> safes = new LinkedHashSet<>();
        Set<GuiMinesweeper.APIGrid> mines = new LinkedHashSet<>();
        List<Clue> clues = new ArrayList<>();
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 16; y++) {
                int state = game.apiGetGrid(x, y);
                // Only states 1 and above give a clue; state 0 and the negative states (-1 closed,
                // -2 flagged) do not.
                if (state >= 1) {
                    Clue clue = new Clue(x, y, state, game.apiGetAround(x, y));
                    // A number with no closed unflagged neighbour is finished and adds nothing.
                    if (!clue.closed.isEmpty()) {
                        clues.add(clue);
                    }
                }
            }
        }
        // One number alone: all its mines are flagged already, or all its closed cells are mines.
        for (Clue clue : clues) {
            if (clue.mines == 0) {
                safes.addAll(clue.closed);
            } else if (clue.mines == clue.closed.size()) {
                mines.addAll(clue.closed);
            }
        }
        // Two numbers whose closed cells nest: the cells only the larger one sees hold the
        // difference of their mines, so they are all safe or all mines when that difference is 0
        // or their count.
        if (safes.isEmpty() && mines.isEmpty()) {
            for (Clue small : clues) {
                for (Clue large : clues) {
                    // Clues more than two cells apart see disjoint 3 by 3 blocks, so neither can
                    // contain the other's non-empty closed set; they are skipped before the set
                    // test.
                    if (small == large || Math.abs(small.x - large.x) > 2 || Math.abs(small.y - large.y) > 2) {
                        continue;
                    }
                    if (!large.closed.containsAll(small.closed)) {
                        continue;
                    }
                    Set<GuiMinesweeper.APIGrid> rest = new LinkedHashSet<>(large.closed);
                    rest.removeAll(small.closed);
                    if (rest.isEmpty()) {
                        continue;
                    }
                    // For example, large sees {a, b, c} with 2 mines and small sees {a, b} with 1:
                    // rest {c} holds 1 mine in 1 cell, so c is a mine. If small had 2, c would be
                    // safe.
                    int restMines = large.mines - small.mines;
                    if (restMines == 0) {
                        safes.addAll(rest);
                    } else if (restMines == rest.size()) {
                        mines.addAll(rest);
                    }
                }
            }
        }
        for (GuiMinesweeper.APIGrid grid : mines) {
            // An action can end the game; the remaining actions are dropped once gameStatus is no
            // longer 1.
            if (game.gameStatus != 1) return;
            // A cell is flagged once: a second right click would take the flag off.
            if (game.apiGetGrid(grid.x, grid.y) == -1) {
                game.apiRightClick(grid.x, grid.y);
            }
        }
        for (GuiMinesweeper.APIGrid grid : safes) {
            if (game.gameStatus != 1) return;
            game.apiLeftClick(grid.x, grid.y);
        }
        // Guesses only when no deduction was made at all, so a pass that proves anything never
        // guesses.
        if (safes.isEmpty() && mines.isEmpty() && game.autoRandom && game.gameStatus == 1) {
            List<int[]> closed = new ArrayList<>();
            for (int x = 0; x < 30; x++) {
                for (int y = 0; y < 16; y++) {
                    if (game.apiGetGrid(x, y) == -1) {
                        closed.add(new int[]{x, y});
                    }
                }
            }
            if (!closed.isEmpty()) {
                // Every closed unflagged cell is equally likely; flagged cells (-2) are never
                // picked.
                int[] pick = closed.get(random.nextInt(closed.size()));
                game.apiLeftClick(pick[0], pick[1]);
            }
        }
    }

    /**
     * An open number with closed neighbours: closed holds those not flagged, and mines is how
     * many of them are mines once the flags around it are taken off its number.
     */
    public static class Clue {
        public int x;
        public int y;
        public int mines;
        public Set<GuiMinesweeper.APIGrid> closed = new LinkedHashSet<>();

        public Clue(int x, int y, int number, List<GuiMinesweeper.APIGrid> around) {
            this.x = x;
            this.y = y;
            int flags = 0;
            for (GuiMinesweeper.APIGrid grid : around) {
                if (grid.state == -1) {
                    closed.add(grid);
                } else if (grid.state == -2) {
                    flags++;
                }
            }
            this.mines = number - flags;
        }
    }
}
