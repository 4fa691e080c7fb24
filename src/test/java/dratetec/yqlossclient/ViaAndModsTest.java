/*
 * Runs the game twice over the same saved files. The first run connects, chats, turns viaversion
 * on and changes two mods' options. The second run checks that connecting now adds MCPVLBPipeline
 * to the netty pipeline and that those options were read back. The system property is set before
 * the first harness is made, so ViaLoadingBase reads target 340 when ViaMCP creates it.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * ViaVersion on the connection and the new core's small mods, over a restart. The launcher starts
 * ViaLoadingBase with a target version other than 1.8's 47.
 */
class ViaAndModsTest {
    @Test
    void viaJoinsTheConnectionAfterARestartWithItOnAndTheModsKeepTheirOptions() throws Exception {
        // Clears saved files first, so whatever the second run reads back can only have come from
        // the first run.
        GameHarness.removeSavedFiles();
        System.setProperty("vialoadingbase.targetVersion", "340");
        try (GameHarness game = new GameHarness()) {
            List<String> lines = game.run("connect mc.example.net", "chat hello", "chat .set tog viaversion_On true");
            // Via is not yet on when this connect runs, so the pipeline ends at packet_handler
            // with no MCPVLBPipeline.
            assertTrue(lines.contains("[connect] pipeline compress, packet_handler"));
            // The test command's handler leaves the chat as it is.
            assertTrue(lines.contains("[server] hello"));
            // Set before the try block closes the harness, because options.txt is read straight
            // after the close.
            game.call(() -> {
                Client.CLIENT.vanillaTweaks.DisableLightUpdates = false;
                return Client.CLIENT.keyboardPiano.ToneOffset = 24;
            });
        }
        List<String> saved = Files.readAllLines(new File("dratetec/yqlossclient/options.txt").toPath(), StandardCharsets.UTF_8);
        assertTrue(saved.contains("vanilla_tweaks.DisableLightUpdates=false"));
        // Only the key's presence is checked here; its value is checked after the restart, where
        // "41" maps to 40.
        assertTrue(saved.stream().anyMatch(line -> line.startsWith("feature/keyboard_piano.KeyMapping=")));

        try (GameHarness game = new GameHarness()) {
            // The viaversion toggle saved by the first run is on at start, so this connect appends
            // MCPVLBPipeline#0 after packet_handler.
            assertTrue(game.run("connect mc.example.net").contains("[connect] pipeline compress, packet_handler, MCPVLBPipeline#0"));
            assertFalse(game.call(() -> Client.CLIENT.vanillaTweaks.DisableLightUpdates));
            assertEquals(24, (int) game.call(() -> Client.CLIENT.keyboardPiano.ToneOffset));
            // This test never set KeyMapping, so the 40 for "41" shows a value the mod held itself
            // surviving the save and load.
            assertEquals(40, (int) game.call(() -> Client.CLIENT.keyboardPiano.KeyMapping.get("41")));
        }
    }
}
