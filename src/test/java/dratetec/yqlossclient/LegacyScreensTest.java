/*
 * Opens the older client's settings screens with the settings key and clicks and types in them at
 * GUI coordinates, as a user would. Checks read the open screen's class and text through "screen",
 * and read the saved settings file through saved to confirm what each editor writes. updateServer
 * runs a local HTTP server whose answers are held back by a semaphore, so the update screen can be
 * seen in its querying state before and after the answer. The last two tests run separate
 * processes, since they end the game.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The older client's settings screens, opened by the settings key (right shift) as a user does. At
 * 854 by 480 the GUI is 427 by 240: the settings screen's rows are 24 apart from y 40 (toggles at
 * x 63, Options at x 165), an options row's editor is at x 213 and its Reset at x 367.
 */
class LegacyScreensTest {
    /**
     * The screen's class name comes out as the first "[screen]" line, in this package.
     */
    private static final String PACKAGE = "[screen] dratetec.legacyyqlossclient.gui.";
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    private static List<String> saved() throws Exception {
        return Files.readAllLines(new File("yqlossclient/settings.txt").toPath(), StandardCharsets.UTF_8);
    }

    /**
     * The open screen's class, after the commands.
     */
    private static String screen(String... commands) throws Exception {
        game.run(commands);
        // The screen is read in its own run, so the first line returned is the class of the screen
        // open now.
        return game.run("wait 1", "screen").get(0);
    }

    @Test
    void settingsKeyShowsEachModWithItsToggleAndTheButtons() throws Exception {
        List<String> shown = game.run("key RSHIFT", "wait 1", "screen");
        assertEquals(PACKAGE + "GuiSettings", shown.get(0));
        for (String text : new String[] {"arm", "hud", "inv", "key", "pot", "tog", "Toggles", "Options...", "HUD Layout...",
                "Mini Games", "Check Update", "Done", Client.VERSION.full}) {
            assertTrue(shown.contains("[screen] " + text), text);
        }
        // y 50 is in the first row (arm), so two clicks turn it on and then off again.
        game.run("click 100 50");
        assertTrue(saved().contains("arm.On=ttrue"));
        game.run("click 100 50");
        assertTrue(saved().contains("arm.On=tfalse"));

        // y 170 is in the sixth row, tog, and x 200 is its Options button; y 194 holds HUD Layout
        // and Mini Games, y 218 Done.
        assertEquals(PACKAGE + "GuiModSettings", screen("click 200 170"));
        assertEquals(PACKAGE + "GuiHUDConfig", screen("key ESCAPE", "wait 1", "key RSHIFT", "wait 1", "click 213 194"));
        assertEquals(PACKAGE + "GuiMiniGames", screen("key ESCAPE", "wait 1", "key RSHIFT", "wait 1", "click 380 194"));
        assertEquals("[screen] none", screen("key ESCAPE", "wait 1", "key RSHIFT", "wait 1", "click 213 218"));
    }

    @Test
    void optionsPagesSearchAndEveryEditorSaveTheirSettings() throws Exception {
        // y 70 is in hud's row, the second; the buttons at 367 218 and 59 218 then go to the next
        // and previous page.
        assertTrue(game.run("key RSHIFT", "wait 1", "click 200 70", "screen").contains("[screen] Options of hud (page 1 of 14)"));
        assertTrue(game.run("click 367 218", "screen").contains("[screen] Options of hud (page 2 of 14)"));
        assertTrue(game.run("click 59 218", "screen").contains("[screen] Options of hud (page 1 of 14)"));
        // The search shows in lower case; "cpz" matches nothing, Back leaves "cp", which matches
        // again, and Return clears the search back to page 1.
        List<String> none = game.run("type cpZ", "wait 1", "screen");
        assertTrue(none.contains("[screen] cpz") && !none.contains("[screen] cps_pos"));
        assertTrue(game.run("key BACK", "wait 1", "screen").contains("[screen] cps_pos"));
        assertTrue(game.run("key RETURN", "wait 1", "screen").contains("[screen] Options of hud (page 1 of 14)"));

        // Rows: cps_bgcolor, cps_color, cps_format, cps_pos, cps_scale, cps_show.
        game.run("type cps", "wait 1", "click 300 170");
        assertTrue(saved().contains("hud.cps_show=ttrue"));
        // While the slider is dragged the shown value changes but the saved one stays 7; release
        // writes 13, and x 390 is that row's Reset, which brings back 7.
        assertTrue(game.run("press 288 146", "move 330 146", "wait 1", "screen").contains("[screen] 10"));
        assertTrue(saved().contains("hud.cps_scale=i7"));
        game.run("release 359 146", "wait 1");
        assertTrue(saved().contains("hud.cps_scale=i13"));
        game.run("click 390 146");
        assertTrue(saved().contains("hud.cps_scale=i7"));

        assertEquals(PACKAGE + "GuiItemStringScreen", screen("click 300 98"));
        // Back deletes the last character of the format and "!" takes its place; Return saves it
        // and returns to the options.
        assertEquals(PACKAGE + "GuiModSettings", screen("key BACK", "type !", "key RETURN"));
        assertTrue(saved().contains("hud.cps_format=s[ ${.lcps} | ${.rcps} !"));

        assertEquals(PACKAGE + "GuiItemPosScreen", screen("click 300 122"));
        // The first click saves x 213.5 and y 120.0, the centre of the 427 by 240 GUI; a second
        // click at the same point saves 0.0, 0.0.
        game.run("click 150 60");
        assertTrue(saved().contains("hud.cps_pos=p0,0,213.5,120.0"));
        game.run("click 150 60");
        assertTrue(saved().contains("hud.cps_pos=p0,0,0.0,0.0"));

        List<String> colour = game.run("key RETURN", "wait 1", "click 300 74", "wait 1", "screen");
        assertEquals(PACKAGE + "GuiItemColorScreen", colour.get(0));
        for (String name : new String[] {"Red", "Green", "Blue", "Alpha", "Chroma", "Breath", "Min Alpha"}) {
            assertTrue(colour.contains("[screen] " + name), name);
        }
        // As with the scale slider, the colour is saved only on release, when the drag reaches
        // cff5effff.
        assertTrue(game.run("press 109 26", "move 180 26", "wait 1", "screen").contains("[screen] 0.37"));
        assertTrue(saved().contains("hud.cps_color=cffffffff"));
        game.run("release 180 26", "wait 1");
        assertTrue(saved().contains("hud.cps_color=cff5effff"));

        // A decimal slider: tog's crosshair_dot_size, 0 to 10 in tenths.
        game.run("click 213 218", "wait 1", "click 213 218", "wait 1", "click 200 170", "wait 1", "type crosshair_dot_size", "wait 1", "click 288 50");
        assertTrue(saved().contains("tog.crosshair_dot_size=d5.0"));
        game.run("key ESCAPE");
        // A click on the knob keeps the value it shows: skb's item_background_alpha, 0 to 1.
        game.run("chat .set skb item_background_alpha 0.3", "chat .gui skb", "wait 1", "type item_background_alpha", "wait 1", "click 262 50");
        assertTrue(saved().contains("skb.item_background_alpha=d0.3"));
        game.run("key ESCAPE");
    }

    @Test
    void hudLayoutKeyDragsAHudAndARightClickOpensItsPositionEditor() throws Exception {
        game.run("chat .set hud On true", "chat .set hud fps_show true", "bind H HUD Layout");
        List<String> shown = game.run("key H", "wait 1", "screen");
        assertEquals(PACKAGE + "GuiHUDConfig", shown.get(0));
        // The FPS item must be drawn in the layout screen for it to be dragged.
        assertTrue(shown.stream().anyMatch(line -> line.matches("\\[screen] \\[ \\d+ FPS ]")));

        // A drag of 20 by 10 from the HUD's place is saved as offset 20.0, 10.0 with the 4,4 in
        // front.
        game.run("press 213 120", "move 223 125", "move 233 130", "release 233 130", "wait 1");
        assertTrue(saved().contains("hud.fps_pos=p4,4,20.0,10.0"));

        // A right click while a HUD is held.
        assertEquals(PACKAGE + "GuiItemPosScreen", screen("press 233 130", "click 233 130 1", "release 233 130"));
        assertEquals(PACKAGE + "GuiHUDConfig", screen("key RETURN"));
        // A right click over empty space closes the layout screen.
        assertEquals("[screen] none", screen("click 10 10 1"));
    }

    /**
     * The screen once the update query has its answer.
     */
    private static List<String> answered() throws Exception {
        List<String> shown = game.run("wait 2", "screen");
        // Polls every 2 ticks for up to 50 tries while the checking text is still shown; after
        // that the last screen is returned even if it is still checking.
        for (int i = 0; i < 50 && shown.contains("[screen] Checking for updates..."); i++) shown = game.run("wait 2", "screen");
        return shown;
    }

    /**
     * The update server: it answers each query with answer[0] once answers lets it, and keeps the
     * queries asked.
     */
    private static HttpServer updateServer(Semaphore answers, String[] answer, List<String> asked) throws Exception {
        // Port 0 lets the system choose a free port, which updateUrl reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version", exchange -> {
            // The query is recorded before the wait, so asked shows the request even while its
            // answer is held.
            asked.add(exchange.getRequestURI().getQuery());
            // Each answer uses one permit: with none left, the handler blocks until the test calls
            // release.
            answers.acquireUninterruptibly();
            // The answer is read through the array each time, so the test can change it between
            // queries.
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String updateUrl(HttpServer server) {
        // The client fills ${internal} in before querying; the test checks that it sent
        // VERSION.internal.
        return "chat .set tog httpsget_api_update http://127.0.0.1:" + server.getAddress().getPort() + "/version?internal=${internal}";
    }

    @Test
    void checkUpdateShowsQueryingThenTheUpdateServersAnswerOrTheError() throws Exception {
        // No permits at the start, so the first query waits and the screen can be seen still
        // checking.
        Semaphore answers = new Semaphore(0);
        String[] answer = {"{\"internal\": 2, \"string\": \"1.0.1\"}"};
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = updateServer(answers, answer, asked);
        try {
            game.run(updateUrl(server));
            List<String> querying = game.run("key RSHIFT", "wait 1", "click 380 222", "wait 1", "screen");
            assertEquals(PACKAGE + "GuiCheckUpdate", querying.get(0));
            assertTrue(querying.contains("[screen] Checking for updates..."));
            answers.release();
            List<String> old = answered();
            // An answer of internal 2 is reported as a new version, with an Update button.
            assertTrue(old.contains("[screen] A new version is available") && old.contains("[screen] Update"));
            assertEquals(Collections.singletonList("internal=" + Client.VERSION.internal), asked);

            // An answer equal to the running version gives the latest-version text; the permit is
            // released before the query, so it is answered at once.
            answer[0] = "{\"internal\": " + Client.VERSION.internal + ", \"string\": \"" + Client.VERSION.string + "\"}";
            answers.release();
            // Done, then Check Update again from the settings screen, which sends a new query.
            game.run("click 213 218", "wait 1", "click 380 222", "wait 1");
            List<String> latest = answered();
            assertTrue(latest.contains("[screen] You are using the latest version") && !latest.contains("[screen] Update"));
        } finally {
            server.stop(0);
        }
        // The server is stopped now, so this query fails and the error text is shown.
        game.run("click 213 218", "wait 1", "click 380 222", "wait 1");
        assertTrue(answered().contains("[screen] Could not check for updates"));
        game.run("key ESCAPE");
    }

    @Test
    void debugScreenReloadsAndResetsTheTitleAndThePartialEditorHandsBackItsFlags() throws Exception {
        String entry = "${@client.gui.main_menu.mod_options}";
        game.call(() -> {
            // The language entry is changed by hand here; Reload Resources must bring back "Mod
            // Options".
            Client.CLIENT.placeholderManager.set("lang.en_us.client.gui.main_menu.mod_options", "Changed");
            return null;
        });
        // The title set by .title shows on the debug screen until Reset Title removes it.
        assertTrue(game.run("chat .title Big", "open dratetec.legacyyqlossclient.gui.GuiDebug", "wait 1", "screen").contains("[screen] Big"));
        // Reload Resources, Reload Sounds, Reset Title.
        List<String> used = game.run("click 50 50", "click 50 80", "click 50 110", "wait 1", "screen");
        assertEquals("Mod Options", game.call(() -> Client.CLIENT.placeholderManager.format(entry)));
        assertTrue(used.contains("[sound] sound engine started"));
        assertFalse(used.contains("[screen] Big"));

        // The editor opens with the flag string gL and hands back its result as a "[partial]"
        // line.
        String editor = "open dratetec.legacyyqlossclient.gui.GuiEditPartial gL";
        assertTrue(game.run(editor, "wait 1", "screen").contains("[screen] Language: \u00a7cN"));
        // Language is the first flag; All N is at the bottom left, Cancel, Finish, then All Y.
        List<String> finished = game.run("click 60 50", "click 250 220", "wait 1", "screen");
        assertTrue(finished.contains("[partial] g") && finished.contains(PACKAGE + "GuiDebug"));
        // All N, then All Y, then Language toggled, hands back "L".
        assertTrue(game.run(editor, "click 50 220", "click 370 220", "click 60 50", "click 250 220", "wait 1").contains("[partial] L"));
        // All N then Finish hands back this string.
        assertTrue(game.run(editor, "click 50 220", "click 250 220", "wait 1").contains("[partial] LFAWDgBSROcaIPHGMEseCpTbiotmkh-_"));
        // Cancel returns to the debug screen without a "[partial]" line.
        List<String> canceled = game.run(editor, "click 150 220", "wait 1", "screen");
        assertTrue(canceled.contains(PACKAGE + "GuiDebug") && canceled.stream().noneMatch(line -> line.startsWith("[partial]")));
        game.run("key ESCAPE");
    }

    @Test
    void updateStartsTheUpdaterTheSettingNamesAndClosesTheGame() throws Exception {
        // 100 permits, so no query here is ever held back.
        HttpServer server = updateServer(new Semaphore(100), new String[] {"{\"internal\": 2}"}, new ArrayList<>());
        try {
            // update_launcher is set to "echo updater started" ("&." is a space); after the check,
            // y 194 is the Update button, and "chat after" never reaching the server shows the
            // game closed.
            List<String> updated = GameProcess.run(updateUrl(server), "chat .set tog update_launcher echo&.updater&.started",
                    "key RSHIFT", "wait 1", "click 380 222", "wait 20", "click 213 194", "wait 5", "chat after");
            assertTrue(updated.contains("updater started"));
            assertFalse(updated.contains("[server] after"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void debugScreenCrashesTheGameWithItsReport() throws Exception {
        // x 50, y 20 is the debug screen's crash button; the crash report's description line
        // appears in the process output and the game does not reach the later chat.
        List<String> crashed = GameProcess.run("open dratetec.legacyyqlossclient.gui.GuiDebug", "wait 1", "click 50 20", "wait 1", "chat after");
        assertTrue(crashed.contains("Description: Player crashed the game."));
        assertFalse(crashed.contains("[server] after"));
    }
}
