/*
 * Drives one shared in-process game through GameHarness and types the legacy "." commands into
 * chat, checking the chat, screen and server lines they produce. Several checks also read the
 * files the commands save, settings.txt and options.txt, through saved. The game is started once
 * for the class, so settings changed by one test stay set for the next.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * The legacy "." chat commands, their chat markup and the chat shortcuts, typed in the chat screen.
 */
class LegacyChatTest {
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

    /**
     * Reads the whole file fresh, as UTF-8, so each check sees what is on disk at that moment.
     */
    private static List<String> saved(String file) throws Exception {
        return Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
    }

    @Test
    void listOptionsSetAndGui() throws Exception {
        List<String> list = game.run("chat .list");
        assertTrue(list.contains("[chat]     tog(Toggles)"));
        assertTrue(list.contains("[chat-click] key(Key Strokes) | suggest_command .options key"));

        // Page 9 of a two-page list shows "Page 2/2", so a page past the end gives the last page.
        List<String> options = game.run("chat .set key Scale 5", "chat .options key 9");
        assertTrue(options.contains("[chat]     Set key(Key Strokes).Scale to 5"));
        // Values are printed with their type letter in front: t for true/false, i for integer, s
        // for string.
        assertTrue(options.contains("[chat]     show_key_w = ttrue"));
        assertTrue(options.contains("[chat-click] show_key_w | suggest_command .set key show_key_w"));
        assertTrue(options.contains("[chat] <Previous Page | Page 2/2 | Next Page>"));
        assertTrue(game.run("chat .options key").contains("[chat]     Scale = i5"));

        // With no option named, .set toggles the mod's On; with a yes/no option and no value, it
        // toggles that option.
        assertTrue(game.run("chat .set key").contains("[chat]     Toggled key(Key Strokes) on"));
        assertTrue(game.run("chat .set key show_jump").contains("[chat]     Toggled key(Key Strokes).show_jump off"));
        // In the value, "&." becomes a space, "&&" a single "&" and "&_" nothing, so "a&.b&&c&_d"
        // becomes "a b&cd".
        assertTrue(game.run("chat .set tog nickhider_nick a&.b&&c&_d").contains("[chat]     Set tog(Toggles).nickhider_nick to a b&cd"));
        assertTrue(saved("yqlossclient/settings.txt").containsAll(Arrays.asList("key.On=ttrue", "key.show_jump=tfalse", "tog.nickhider_nick=sa b&cd")));

        assertTrue(game.run("chat .gui key", "wait 2", "screen").contains("[screen] dratetec.legacyyqlossclient.gui.GuiModSettings"));
        game.run("key ESCAPE", "wait 1");
    }

    @Test
    void sendAndSendrawShowColoursHoverClickAndNewLines() throws Exception {
        // Markup: &a and &b set colours, &w{...} adds hover text, &t{...} adds a click command, &r
        // resets and &| starts a new line.
        List<String> raw = game.run("chat .sendraw &aGreen &w{&&eTip}Hover&r &t{/hello}Run&|&bNext");
        assertTrue(raw.containsAll(Arrays.asList("[chat] Green Hover Run", "[chat] Next", "[chat-hover] Hover | \u00a7eTip\u00a7r",
                "[chat-click] Run | run_command /hello")));
        assertTrue(raw.containsAll(Arrays.asList("[chat-format] \u00a7aGreen \u00a7r\u00a7aHover\u00a7r Run", "[chat-format] \u00a7bNext\u00a7r")));

        List<String> send = game.run("chat .send &cRed&|Two");
        assertTrue(send.containsAll(Arrays.asList("[chat] Red", "[chat] Two", "[chat-format] \u00a7cRed")));
    }

    @Test
    void eachCommandDoesWhatItSays() throws Exception {
        // .hide is typed twice, so nickhider is first enabled and then disabled.
        List<String> lines = game.run("chat .hide", "chat .hide", "chat .hideas Bob", "chat .clearheight", "chat .gc",
                "chat .pl", "chat .pc", "chat .guess ice,cream", "chat .rescan", "chat .lb");
        assertTrue(lines.containsAll(Arrays.asList("[chat]     Enabled nickhider!", "[chat]     Disabled nickhider!",
                "[chat]     Set nick name to Bob!", "[chat]     Cleared height limit cache!", "[chat]     Cleared memory!",
                "[chat]     Party Members (0):", "[chat]     Cleared party list!", "[server] ice cream",
                "[chat] Rescanning mouse...", "[chat] Kills Leaderboard")));

        // Bare ".c" is the legacy command; ".c <message>" is the new core's.
        assertTrue(game.run("chat .c").contains("[chat]     Cleared Hypixel stats cache!"));
        // ".c hi" must neither clear the cache nor be reported as unknown.
        assertFalse(game.run("chat .c hi").stream().anyMatch(line -> line.contains("Cleared") || line.contains("Unknown")));

        // .sens 50 saves mouseSensitivity 0.25, and .sun saves the four light_face values checked
        // below.
        game.run("chat .sens 50", "chat .sun 0.4 0.6 30 90");
        assertTrue(saved("options.txt").contains("mouseSensitivity:0.25"));
        // With options.txt deleted, only .savemc can bring back the sensitivity line.
        new File("options.txt").delete();
        game.run("chat .savemc");
        assertTrue(saved("options.txt").contains("mouseSensitivity:0.25"));
        assertTrue(saved("yqlossclient/settings.txt").containsAll(Arrays.asList("tog.nickhider_On=tfalse", "tog.nickhider_nick=sBob",
                "tog.light_face_up=i70", "tog.light_face_down=i40", "tog.light_face_east=i91", "tog.light_face_west=i40")));

        assertTrue(game.run("chat .nbt").contains("[chat] You are not holding any item!"));
        assertTrue(game.run("item 0 stone", "itemtag 0 display.Name Rock", "chat .nbt").contains("[chat] {display:{Name:\"Rock\"}}"));

        assertTrue(game.run("chat .testgui", "wait 2", "screen").contains("[screen] ralsatra.test.TestGuiScreen"));
        // Its rounded white rectangle, from GUI (100, 100), is drawn with NanoVG.
        byte[] pixel = game.call(() -> {
            ByteBuffer buffer = BufferUtils.createByteBuffer(4);
            game.mc.currentScreen.drawScreen(0, 0, 0);
            GL11.glReadPixels(220, game.mc.displayHeight - 221, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
            return new byte[] {buffer.get(0), buffer.get(1), buffer.get(2)};
        });
        // Bytes are signed, so -1 is 255 in each of red, green and blue: white.
        assertArrayEquals(new byte[] {-1, -1, -1}, pixel);
        game.run("key ESCAPE", "wait 1");
    }

    @Test
    void errorsAndUnknownCommandsAreReported() throws Exception {
        // .options with an unknown mod and .set with a non-number integer each give one error, and
        // .blah is unknown; none of them reaches the server.
        List<String> lines = game.run("chat .options nosuch", "chat .set tog light_face_up abc", "chat .blah x");
        assertEquals(2, lines.stream().filter(line -> line.equals("[chat] An error has occurred!")).count());
        assertTrue(lines.containsAll(Arrays.asList("[chat]     No such Mod", "[chat]     Type error", "[chat] Unknown command: .blah")));
        assertFalse(lines.stream().anyMatch(line -> line.startsWith("[server] ")));
    }

    @Test
    void clientCommandKeyOpensChatAndShortcutsBecomeWhispers() throws Exception {
        // Joins the Hypixel address with the shortcuts enabled, then receives three clickable
        // messages that set the reply, last-whisper and party-invite targets.
        game.run("connect mc.hypixel.net", "chat .set tog hypixel_On true", "chat .set tog autoreplace_On true",
                "recvclick suggest_command /msg Bob|From [VIP] Bob: hi", "recvclick suggest_command /msg Carl|To Carl: yo",
                "recvclick run_command /party accept Dave|Dave has invited you to join their party!");
        // The client command key opens the chat screen with "." already typed.
        assertTrue(game.run("key PERIOD", "wait 1", "screen").containsAll(Arrays.asList("[screen] net.minecraft.client.gui.GuiChat", "[screen] .")));
        // ".r " is replaced by a whisper to whoever last whispered to the player, ".S " to whoever
        // the player last whispered, ".p " to the inviter of the party.
        assertTrue(game.run("type r ", "wait 1", "screen").contains("[screen] /w Bob"));
        assertTrue(game.run("key ESCAPE", "wait 1", "key PERIOD", "wait 1", "type S ", "wait 1", "screen").contains("[screen] /w Carl"));
        assertTrue(game.run("key ESCAPE", "wait 1", "key PERIOD", "wait 1", "type p ", "wait 1", "screen").contains("[screen] /w Dave"));
        assertTrue(game.run("type hi", "key RETURN", "wait 1").contains("[server] /w Dave hi"));

        game.run("chat .set tog autoreplace_On false");
        // With autoreplace off, ".r " stays as typed.
        assertTrue(game.run("key PERIOD", "wait 1", "type r ", "wait 1", "screen").contains("[screen] .r"));
        game.run("key ESCAPE", "wait 1");
    }
}
