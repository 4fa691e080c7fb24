/*
 * Checks the legacy HUD, protection, keystroke, inventory, potion, armour, auto-text and snap-look
 * features in one shared in-process game started by GameHarness. Each test turns features on with
 * ".set" chat commands, sets up the world through harness commands, waits two ticks and reads the
 * drawn text with "screen". The game lasts for the whole class, so options set by one test stay on
 * for later ones.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LegacyCoreTest {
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

    @Test
    void hudItemsShowWithTheirFormatAndHideWithTheirShowSettingOrTheModOff() throws Exception {
        // posx_format uses ${.x%.1f}, so x 12.5 prints as "X=12.5"; the two clicks give a left
        // count of 2, and the tab-list entry gives the ping of 42.
        List<String> shown = game.run("chat .set hud On true", "chat .set hud posx_show true", "chat .set hud posx_format X=${.x%.1f}",
                "chat .set hud cps_show true", "chat .set hud ping_show true", "tablist Tester 42", "pos 12.5 64 -5",
                "click 10 10", "click 10 10", "wait 2", "screen");
        assertTrue(shown.contains("[screen] X=12.5"));
        assertTrue(shown.contains("[screen] [ 2 | 0 ]"));
        assertTrue(shown.contains("[screen] [ Ping: \u00a7a42ms \u00a7r]"));

        List<String> hidden = game.run("chat .set hud posx_show false", "wait 2", "screen");
        assertFalse(hidden.contains("[screen] X=12.5"));
        assertTrue(hidden.contains("[screen] [ 2 | 0 ]"));

        // Turning the mod off hides every item, including ping, which was never turned off on its
        // own.
        assertFalse(game.run("chat .set hud On false", "wait 2", "screen").stream().anyMatch(line -> line.contains("Ping")));
    }

    @Test
    void theProtectionHudShowsTheLeggingsProtectionLevel() throws Exception {
        game.run("chat .set hud On true", "chat .set hud prot_show true", "item 37 diamond_leggings");
        // Without the enchantment no protection icon is drawn at all.
        assertFalse(game.run("wait 2", "screen").stream().anyMatch(line -> line.contains("\ue007")));
        // Enchantment 0 at level 4 is drawn as the Roman numeral IV.
        assertTrue(game.run("itemench 37 0 4", "wait 2", "screen").contains("[screen] [ \u00a7f\ue007 \u00a7rIV ]"));
        // New leggings with enchantment 34 at level 3 and enchantment 0 at level 2 show II, so
        // only enchantment 0's level is drawn.
        assertTrue(game.run("item 37 diamond_leggings", "itemench 37 34 3", "itemench 37 0 2", "wait 2", "screen")
                .contains("[screen] [ \u00a7f\ue007 \u00a7rII ]"));
    }

    @Test
    void keystrokesInventoryPotionEffectsAndArmourAreDrawn() throws Exception {
        List<String> shown = game.run("chat .set key On true", "chat .set inv On true", "chat .set pot On true", "chat .set arm On true",
                "potion 1 600 1", "item 39 diamond_helmet 1 10 363", "item 9 stone 5", "wait 2", "screen");
        // Each line comes from one of the four features turned on above: keystrokes, potion
        // effects, the armour display for the helmet and its number, and the inventory display for
        // the stone and its count of 5.
        assertTrue(shown.contains("[screen] W"));
        assertTrue(shown.contains("[screen] Speed II"));
        assertTrue(shown.contains("[screen] item Diamond Helmet"));
        assertTrue(shown.contains("[screen] 353"));
        assertTrue(shown.contains("[screen] item item.stone.name"));
        assertTrue(shown.contains("[screen] 5"));
    }

    @Test
    void autoTextSendsOncePerPressAndSnapLookFollowsTheHeldKey() throws Exception {
        // The key stays held for 5 ticks, yet the message goes out once, since sending happens
        // once per press.
        List<String> sent = game.run("chat .set tog autotext_msg_1 hello&.there", "keydown NUMPAD1", "wait 5", "keyup NUMPAD1", "wait 1");
        assertEquals(1, sent.stream().filter("[server] hello there"::equals).count());

        game.run("keydown LMENU", "wait 1");
        // Holding left Alt turns on third person view 1, and releasing it restores 0.
        assertEquals(1, (int) game.call(() -> game.mc.gameSettings.thirdPersonView));
        game.run("keyup LMENU", "wait 1");
        assertEquals(0, (int) game.call(() -> game.mc.gameSettings.thirdPersonView));
    }
}
