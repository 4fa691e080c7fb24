/*
 * Starts one game in this JVM through GameHarness for all the tests and closes it at the end, so
 * screen, world and settings state carries from one test to the next. Before the game starts, a
 * saved option is written into the settings file so module loading can be checked. Tests drive the
 * game with command strings through game.run and read values on the game side with game.call.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjglx.opengl.Display;

import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customdamage.CustomDamage;

class KotlinSideTest {
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        // A saved module option, in the legacy store, read when the module loads.
        File settings = new File("yqlossclient/settings.txt");
        settings.getParentFile().mkdirs();
        // Written before the harness is built so the value is already on disk when the module
        // loads; the "i" prefix marks an integer, as the "s" prefix marks the string saved below.
        Files.write(settings.toPath(), "tog.SkyblockCustomDamage_MaxDamageCount=i7\n".getBytes(StandardCharsets.UTF_8));
        game = new GameHarness();
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    @Test
    void modulesLoadTheirOptionsFromTheLegacyStoreAndFollowChanges() throws Exception {
        assertEquals(7, CustomDamage.INSTANCE.getMaxDamageCount());
        // game.call runs the lambda in the game and returns its result; before any change, the
        // window title ends with the full version.
        assertTrue(game.call(() -> GLFW.glfwGetWindowTitle(Display.getWindow())).endsWith(Client.VERSION.full));

        // "&." in a chat value stands for a space; the placeholder stays unexpanded in the saved
        // value but is filled in with VERSION.string in the title.
        game.run("chat .set tog ClientTitle_Title Playing&.${client.version}", "wait 2");
        assertEquals("Playing " + Client.VERSION.string, game.call(() -> GLFW.glfwGetWindowTitle(Display.getWindow())));
        assertTrue(Files.readAllLines(new File("yqlossclient/settings.txt").toPath()).contains("tog.ClientTitle_Title=sPlaying ${client.version}"));
    }

    @Test
    void damageNumbersShowFadeAndGoWithTheWorld() throws Exception {
        game.run("pos 0 64 0", "chat .set skb override_damage true");
        // The stand's name "1,234" between stars is drawn again without the comma, each digit with
        // its own colour code and the stars kept.
        String number = "[screen] \u00a7f\u2727\u00a7f1\u00a7e2\u00a763\u00a7c4\u00a7c\u2727";
        assertTrue(game.run("entity armorstand 2 64 2 \u00a7f\u27271,234\u2727", "wait 2", "screen").contains(number));
        // After 25 more ticks the number is no longer drawn.
        assertFalse(game.run("wait 25", "screen").contains(number));

        // The "world" command comes right after the stand appears, and the number is gone from the
        // next screen.
        List<String> unloaded = game.run("entity armorstand 2 64 2 \u00a7e500", "wait 2", "world", "wait 1", "screen");
        assertFalse(unloaded.contains("[screen] \u00a7f500"));
    }

    @Test
    void customItemStylesShowInTheArmourSlotsOnThePlayerAndInTheTooltip() throws Exception {
        // Both pieces get the same uuid in slot 0, where the style is set, and in their armour
        // slot, so the style set on the held copy is expected on the worn copy; stone replaces
        // slot 0 at the end so no styled item stays in the hand.
        String helmet = "123e4567-e89b-12d3-a456-426614174001";
        String coat = "123e4567-e89b-12d3-a456-426614174002";
        game.run("item 0 iron_helmet", "itemtag 0 ExtraAttributes.uuid " + helmet, "chat .ci set count/7", "item 39 iron_helmet", "itemtag 39 ExtraAttributes.uuid " + helmet,
                "item 0 leather_chestplate", "itemtag 0 ExtraAttributes.uuid " + coat, "chat .ci set staticdye/ff0000,name/Red\\_Coat",
                "item 38 leather_chestplate", "itemtag 38 ExtraAttributes.uuid " + coat, "item 0 stone");
        // The mouse over the chestplate's slot, the second armour slot.
        List<String> shown = game.run("key E", "move 141 71", "wait 2", "screen", "key ESCAPE");
        // Each piece in its slot and on the player beside the slots.
        assertEquals(2, shown.stream().filter("[screen] item item.iron_helmet.name | count 7 damage 0"::equals).count());
        assertEquals(2, shown.stream().filter("[screen] item item.leather_chestplate.name | count 1 damage 0 dye ff0000"::equals).count());
        assertTrue(shown.contains("[screen] Red Coat"));
    }

    @Test
    void testm7SendsChatAndParticlesOnTheSingleplayerWorldAfterAReload() throws Exception {
        List<String> chat = game.run("singleplayer", "reload", "chat .testm7 s hello there");
        assertTrue(chat.contains("[chat] hello there"));
        game.run("chat .testm7 p r");
        // The effect renderer's statistics string reads "1" after the particle command.
        assertEquals("1", game.call(() -> game.mc.effectRenderer.getStatistics()));
    }
}
