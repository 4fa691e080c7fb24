/*
 * Feeds a dungeon run to a shared game through console commands (a location message, a sidebar and
 * numbered tab list lines) and reads the dif HUD's score line back from the screen. The expected
 * strings hold the score or score range, the crypt and death counts and the mimic mark, each with
 * its formatting code. Settings such as EZPZ persist on the one game, so a test that turns one on
 * turns it off again.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The "dif" HUD's dungeon score, read from the sidebar and the tab list of a dungeon run.
 */
class DungeonScoreTest {
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
        // The score line that hud() looks for appears on the screen only with dif on.
        game.run("chat .loadskb", "chat .set dif On true");
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    /**
     * A new dungeon run on the floor with these tab list lines; gives the HUD's line once the
     * score has been worked out.
     */
    private static String score(String floor, String cleared, String... tab) throws Exception {
        List<String> commands = new ArrayList<>(Arrays.asList("world", "recv {\"server\":\"m1\",\"gametype\":\"SKYBLOCK\",\"mode\":\"dungeon\"}",
                "sidebar SKYBLOCK|The Catacombs (" + floor + ")|Cleared: " + cleared + "%"));
        // Each tab line is keyed !0, !1 and so on, so a test can later replace one line by its
        // index, as with "tablist !0".
        for (int i = 0; i < tab.length; i++) commands.add("tablist !" + i + " 0 " + tab[i]);
        // Eight ticks give the HUD time to recompute before the screen is read.
        commands.add("wait 8");
        game.run(commands.toArray(new String[0]));
        return hud();
    }

    private static String hud() throws Exception {
        // The score line is the first screen line holding a formatting code, a number and C for
        // crypts; get fails the test when there is none.
        return game.run("screen").stream().filter(line -> line.matches(".* \u00a7.\\d+C .*")).findFirst().get().substring("[screen] ".length());
    }

    @Test
    void scoreMessagesAtTwoSeventyAndThreeHundredMimicCryptsAndDeaths() throws Exception {
        game.run("chat .set dif message_s /pc&.S&.reached", "chat .set dif message_splus /pc&.S+&.reached", "chat .set dif title_splus S+",
                "chat .set dif message_mimic /pc&.Mimic&.dead");
        assertEquals("\u00a7d267\u00a7r-\u00a7d269 \u00a7a5C \u00a7a0D \u00a7cM?", score("F7", "100", "Secrets Found: 0.0%", "Crypts: 5",
                "Team Deaths: 0", "Completed Rooms: 30", "Puzzles: (1)", "[\u2714] Blaze"));
        // Raising secrets from 0% to 50% lifts the score past 270, which sends the S message.
        assertTrue(game.run("tablist !0 0 Secrets Found: 50.0%", "wait 8").contains("[server] /pc S reached"));
        // The Watcher's line counts the blood room done (one room less to guess), then every secret.
        List<String> splus = game.run("recv [BOSS] The Watcher: You have proven yourself. You may pass.", "tablist !0 0 Secrets Found: 100.0%", "wait 8");
        assertTrue(splus.containsAll(Arrays.asList("[server] /pc S+ reached", "[title] S+")));
        assertEquals("\u00a76305\u00a7r-\u00a76307 \u00a7a5C \u00a7a0D \u00a7cM?", hud());

        // The killed baby zombie counts as the mimic: its message is sent and the range 305-307
        // narrows to 307.
        assertTrue(game.run("entity babyzombie 3 64 3", "kill 3 64 3", "wait 8").contains("[server] /pc Mimic dead"));
        assertEquals("\u00a76307 \u00a7a5C \u00a7a0D \u00a7aM", hud());
        game.run("tablist !1 0 Crypts: 2", "tablist !2 0 Team Deaths: 1", "wait 8");
        // Crypts going from 5 to 2 cost 3 and one death costs 2, so 307 drops to 302; the upper
        // 303 allows one point of the death back.
        assertEquals("\u00a76302\u00a7r-\u00a76303 \u00a7c2C \u00a7c1D \u00a7aM", hud());
    }

    @Test
    void scoreArithmetic() throws Exception {
        // F5: secrets 35 of 70% give 20; 10 rooms at 50% cleared make 20, plus one for the clear
        // and one for blood; a puzzle left costs 10 and each death 2 (up to 1 back); no mimic.
        assertEquals("\u00a7a213\u00a7r-\u00a7a214 \u00a7c3C \u00a7c2D", score("F5", "50", "Secrets Found: 35.0%", "Crypts: 3",
                "Team Deaths: 2", "Completed Rooms: 10", "Puzzles: (2)", "[\u2714] Blaze", "[\u2716] Quiz"));
        // M3 needs every secret; 18 rooms at 90% cleared make 20; crypts count up to 5; EZPZ adds 10.
        game.run("chat .set dif EZPZ true");
        assertEquals("\u00a7e295 \u00a7a7C \u00a7a0D", score("M3", "90", "Secrets Found: 50.0%", "Crypts: 7",
                "Team Deaths: 0", "Completed Rooms: 18", "Puzzles: (0)"));
        game.run("chat .set dif EZPZ false");
        // A sidebar that cannot be read shows the score as unknown.
        assertTrue(score("F1", "", "Crypts: 5").startsWith("\u00a74??? "));
    }
}
