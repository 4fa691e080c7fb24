/*
 * Runs the SkyBlock features in one shared GameHarness. ".loadskb" is sent once in start, and each
 * test begins a new world with "world". The tests cover waypoints, keys, dungeon and item drawing,
 * and colours read from screen pixels by pixel and compared by assertNear.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

/**
 * The SkyBlock features, with NotEnoughUpdates and Dungeon Rooms loaded by ".loadskb"; each test
 * starts in a new world, where the server's /locraw reply says which island it is.
 */
class SkyBlockTest {
    /**
     * A /locraw reply for a Crystal Hollows island.
     */
    private static final String HOLLOWS = "recv {\"server\":\"mini1\",\"gametype\":\"SKYBLOCK\",\"mode\":\"crystal_hollows\"}";
    /**
     * A /locraw reply for a dungeon.
     */
    private static final String DUNGEON = "recv {\"server\":\"m1\",\"gametype\":\"SKYBLOCK\",\"mode\":\"dungeon\"}";

    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
        game.run("chat .loadskb");
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    @Test
    void waypointsAreAddedRemovedAndDrawnWithTheNucleusAndTheWishingCompass() throws Exception {
        // Each ".wph" adds a waypoint with the next number: Waypoint#1, then Waypoint#2. The named
        // waypoint also shows its distance.
        List<String> added = game.run("world", "pos 0.5 64 0.5", "chat .wp home 10 64 10", "chat .wph", "chat .wph", "wait 1", "screen");
        assertTrue(added.containsAll(Arrays.asList("[screen] home", "[screen] \u00a7e14m", "[screen] Waypoint#1", "[screen] Waypoint#2")));
        List<String> removed = game.run("chat .wpr Waypoint#1", "wait 1", "screen");
        assertTrue(removed.contains("[screen] Waypoint#2") && !removed.contains("[screen] Waypoint#1"));
        // ".wpc" removes every waypoint, so "home" is no longer drawn.
        assertFalse(game.run("chat .wpc", "wait 1", "screen").contains("[screen] home"));

        // The Hollows reply alone is enough to add the Crystal-Nucleus waypoint.
        assertTrue(game.run(HOLLOWS, "wait 2", "screen").contains("[screen] Crystal-Nucleus"));
        // The compass is read twice, from two places and in two directions, and the message gives
        // the point where the two lines meet. ".wp" followed by a name and no coordinates adds a
        // waypoint at that point.
        List<String> compass = game.run("look 0 0", "chat .wc", "pos 10.5 64 10.5", "look 90 0", "chat .wc", "chat .wp treasure", "wait 1", "screen");
        assertTrue(compass.contains("[chat] The compass points at 0 65 10. Run .wp [name] to add a waypoint there."));
        assertTrue(compass.contains("[screen] treasure"));
    }

    @Test
    void previewKeyShowsTheLookedAtPlayerAndWaypointKeySendsThePosition() throws Exception {
        game.run("world", "bind P Preview Player Inventory", "bind K Send Coordinates to Party");
        // The player is looking straight at the other player two blocks ahead, so the preview key
        // prints their name, UUID and helmet.
        List<String> preview = game.run("pos 0.5 64 0.5", "look 0 0", "player Bob 0.5 64 2.5", "equip Bob 4 diamond_helmet", "wait 1", "key P", "wait 1");
        assertTrue(preview.contains("[chat] Name: Bob"));
        assertTrue(preview.contains("[chat] UUID: " + game.call(() -> game.mc.theWorld.getPlayerEntityByName("Bob").getUniqueID())));
        assertTrue(preview.contains("[chat-hover] [H] | Diamond Helmet"));
        // When no player is in view, the preview key prints a message instead.
        assertTrue(game.run("look 180 0", "wait 1", "key P", "wait 1").contains("[chat] You are not looking at a player!"));

        // The coordinates are rounded down, not toward zero: -3.7 becomes -4 and 5.2 becomes 5.
        assertTrue(game.run("pos -3.7 64 5.2", "key K", "wait 1").contains("[server] /pc x: -4, y: 64, z: 5"));
    }

    @Test
    void dungeonMapPartyFinderLinkItemStarsAndBackgrounds() throws Exception {
        game.run("world", "sidebar \u00a7e\u00a7lSKYBLOCK|Hub", "chat .set dgm On true");
        // A map held in slot 8 and named as shown makes the dungeon map draw map 3.
        List<String> map = game.run("item 8 filled_map 1 3", "itemtag 8 display.Name \u00a7bMagical Map", "map 3", "wait 1", "screen");
        assertTrue(map.contains("[screen] map map_3"));
        // The party finder join message gets a click action that suggests ".pv" with the name of
        // the player who joined.
        List<String> joined = game.run("recv Party Finder > Bob joined the dungeon group! (Mage Level 30)");
        assertTrue(joined.contains("[chat-click] Bob | suggest_command .pv Bob"));

        List<String> stars = game.run("item 0 diamond_sword", "itemtag 0 ExtraAttributes.id HYPERION", "itemint 0 ExtraAttributes.upgrade_level 5",
                "itemlore 0 \u00a7f\u00a7lCOMMON SWORD", "item 1 enchanted_book", "itemtag 1 ExtraAttributes.id ENCHANTED_BOOK",
                "itemint 1 ExtraAttributes.enchantments.ultimate_wise 4", "wait 1", "screen");
        // The upgrade level of 5 and the enchantment level of 4 are drawn, along with the
        // enchantment's short label.
        assertTrue(stars.containsAll(Arrays.asList("[screen] 5", "[screen] 4", "[screen] \u00a7bUW")));

        // The middle of the inventory screen's first hotbar slot, at half alpha over black: the rarity's
        // colour (white), a colour of the rainbow for a match of the search, the rarity again when
        // the search leaves it out.
        game.run("key E", "wait 2");
        // White at half alpha over black gives about 0x80 in each channel.
        assertNear(0x808080, pixel(141, 187));
        game.run("click 213 212", "type sword", "wait 2");
        int match = pixel(141, 187);
        // A rainbow colour has at least one channel close to 0. White or grey would not pass this
        // check.
        assertTrue(Math.min(match >> 16, Math.min(match >> 8 & 255, match & 255)) < 4, Integer.toHexString(match));
        game.run("type ,^common", "wait 2");
        // Adding an exclusion for common to the search brings back the rarity colour.
        assertNear(0x808080, pixel(141, 187));
        game.run("key ESCAPE");
    }

    @Test
    void gemstonesDamageNumbersMobBoxesAndBlazeOrderAreDrawnWhenOn() throws Exception {
        game.run("world", "pos 0.5 64 0.5", "look 0 0", "block 3 64 3 stained_glass", "block 3 65 3 stained_glass", "block 4 65 3 stained_glass_pane");
        // With the setting off, nothing is drawn over the glass.
        assertFalse(game.run("wait 2", "screen").contains("[screen] [5]2(1)"));
        assertTrue(game.run("chat .set ges On true", "wait 2", "screen").contains("[screen] [5]2(1)"));
        game.run("chat .set ges On false");

        // One number a hit: the stand's own name with the override off; with it on, the name
        // hidden and the number drawn once (by the Kotlin side's damage numbers).
        List<String> off = game.run("entity armorstand 2 64 2 \u00a7c1,234", "wait 2", "screen");
        assertTrue(off.contains("[screen] \u00a7c1,234"));
        assertFalse(off.contains("[screen] \u00a7c1234"));
        List<String> on = game.run("chat .set skb override_damage true", "entity armorstand 3 64 2 \u00a7c5,678", "wait 2", "screen");
        // With the override on, the number is drawn without its comma, exactly once, and the
        // stand's own name is hidden.
        assertEquals(1, on.stream().filter("[screen] \u00a7c5678"::equals).count());
        assertFalse(on.contains("[screen] \u00a7c5,678"));
        // A number where the camera is (half a block over the stand's height) leaves the matrix
        // stack as it was.
        game.run("entity armorstand 0.5 62 0.5 \u00a7c9", "pos 0.5 " + (62.0 + 1.975F + 0.5) + " 0.5", "wait 2");
        assertEquals(1, (int) game.call(() -> GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH)));
        game.run("pos 0.5 64 0.5");

        // In a dungeon: Livid ahead in its box colour (beside the crosshair), and the blazes to
        // kill next numbered.
        game.run(DUNGEON, "chat .set skb box_color_livid ff0000ff", "player Livid 0.5 63.9 3.5", "wait 2");
        // The colour beside the crosshair follows the box colour setting, so changing the setting
        // changes the pixel.
        assertEquals(0x0000FF, pixel(205, 120));
        game.run("chat .set skb box_color_livid 000000ff", "wait 2");
        assertEquals(0, pixel(205, 120));
        String blaze = "\u00a7e[Lv15] \u00a7cBlaze \u00a7a%s\u00a7f/\u00a7a20,000\u00a7c\u2764";
        List<String> unknown = game.run("entity armorstand 8 66 8 " + String.format(blaze, "1,000"), "entity armorstand 10 66 8 " + String.format(blaze, "2,000"),
                "entity armorstand 12 66 8 " + String.format(blaze, "3,000"), "wait 2", "screen");
        // All three blazes are drawn, and two of them get the label "1".
        assertEquals(2, unknown.stream().filter("[screen] 1"::equals).count());
        List<String> lowestFirst = game.run("destroy 8 66 8", "wait 2", "screen");
        // After the blaze at 8 66 8, which has the lowest health, is destroyed, one "1" and one
        // "2" remain.
        assertEquals(1, lowestFirst.stream().filter("[screen] 1"::equals).count());
        assertTrue(lowestFirst.contains("[screen] 2"));
    }

    /**
     * The colour (RGB) of the point (GUI coordinates) in the next frame.
     */
    private static int pixel(int x, int y) throws Exception {
        // The "pixel" command prints the colour as hex on a line that starts with "[pixel] ". The
        // value is read from the first such line.
        String line = game.run("pixel " + x + " " + y).stream().filter(l -> l.startsWith("[pixel] ")).findFirst().get();
        return Integer.parseInt(line.substring("[pixel] ".length()), 16);
    }

    /**
     * Each channel within 2 of the one expected (blending rounds either way).
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Checks blue, green and red in turn by shifting 0, 8 and 16 bits. The hex colour is
            // printed when a check fails.
            assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 2, Integer.toHexString(actual));
        }
    }
}
