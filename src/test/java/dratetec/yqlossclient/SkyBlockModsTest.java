/*
 * Starts game processes and checks that NotEnoughUpdates and Dungeon Rooms respond. In the first
 * run they are loaded with ".loadskb", and that run turns on their settings. The second run then
 * starts them with the game and drives every hook listed there.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * NotEnoughUpdates and Dungeon Rooms, started by ".loadskb" while the game runs, or at the start
 * when their settings are on.
 */
class SkyBlockModsTest {
    /**
     * A /locraw reply as the server would send it. It places the player on a dungeon island.
     */
    private static final String LOCRAW = "recv {\"server\":\"m1\",\"gametype\":\"SKYBLOCK\",\"mode\":\"dungeon\"}";
    /**
     * The first line of a crash report; no crash report may appear in the output.
     */
    private static final String CRASH = "---- Minecraft Crash Report ----";

    @Test
    void loadedWhileRunningOrAtTheStartEveryHookReachesThem() throws Exception {
        GameHarness.removeSavedFiles();
        // Until NotEnoughUpdates runs, the /locraw reply is chat like any other; then it reads it.
        List<String> loaded = GameProcess.run(LOCRAW, "chat .loadskb", LOCRAW, "chat .pv Bob", "wait 2", "screen",
                "chat .set skb Enabled_neu true", "chat .set skb Enabled_dr true");
        // Only the reply sent before ".loadskb" shows up as chat. The one sent after it is taken
        // by NotEnoughUpdates.
        assertEquals(1, loaded.stream().filter(line -> line.startsWith("[chat] {\"server\"")).count());
        assertTrue(loaded.contains("[screen] io.github.moulberry.notenoughupdates.profileviewer.GuiProfileViewer"));
        assertTrue(loaded.contains("[screen] Bob"));

        // Started with the game: ticks, chat, action bar, world load and unload, frames, name tags,
        // packets, keys, right clicks at the air and at a block, screens, the wheel, tooltips.
        List<String> started = GameProcess.run(LOCRAW, "actionbar \u00a7c100/100\u2764", "bind O Toggle Dungeon Rooms Waypoints", "key O",
                "pos 0.5 64 0.5", "entity bat 1 65 3", "click 10 10 1", "block 0 65 2 stone", "wait 1", "click 10 10 1",
                "sidebar SKYBLOCK|Hub", "item 0 stone", "itemtag 0 ExtraAttributes.id STONE", "key E", "scroll 1", "wait 2", "key ESCAPE",
                "world", "chat .pv", "wait 2", "screen");
        // With both settings on at start, nothing crashes, and even the first reply is taken
        // before it reaches chat.
        assertFalse(started.contains(CRASH));
        assertFalse(started.stream().anyMatch(line -> line.startsWith("[chat] {\"server\"")));
        // ".pv" alone is the user's own profile.
        assertTrue(started.contains("[screen] Player"));
    }
}
