/*
 * Drives one shared GameHarness with text commands and checks what the client draws. It checks a
 * frame's FOV value, pixel colours at GUI points, the swing flag, screen lines for name tags and
 * capes, and packet log lines. It also reads the colour shader's output back from the framebuffer.
 * All tests share the game made in start(), so settings and world changes one test makes stay for
 * the next unless it undoes them.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

import dratetec.legacyyqlossclient.util.ShaderUtil;
import dratetec.legacyyqlossclient.util.SwingUtil;

/**
 * The client's visuals in the stand-in game: FOV, crosshair, cursor, arm swing, the colour shader,
 * name tags and capes, and the packet log. The window hides the cursor (lwjglx cursor mode 2), so
 * the client draws its own.
 */
class VisualsTest {
    /** The middle of the screen, in GUI coordinates (854 x 480 at GUI scale 2). */
    private static final int X = 213;
    /**
     * X is 854 / 2 / 2 = 213.5 cut to 213; Y is 480 / 2 / 2 = 120.
     */
    private static final int Y = 120;

    /**
     * Made once in start and closed in stop, so every test runs in the same game and sees what
     * earlier tests left.
     */
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        // Clears saved files so options saved by an earlier run do not change the settings these
        // tests start from.
        GameHarness.removeSavedFiles();
        // Set before the harness is made, since making it starts the window this mode applies to.
        System.setProperty("lwjglx.cursorMode", "2");
        game = new GameHarness();
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    private static String last(List<String> lines, String prefix) {
        // The reduce keeps the second of each pair, which leaves the last matching line; with no
        // match it gives null, and the callers' substring then throws NullPointerException.
        return lines.stream().filter(line -> line.startsWith(prefix)).reduce((first, second) -> second).orElse(null);
    }

    /**
     * The FOV of the frame drawn once the commands have run and the FOV has settled.
     */
    private static String fov(String... commands) throws Exception {
        List<String> all = new ArrayList<>(Arrays.asList(commands));
        // wait 15 lets the FOV finish moving toward its target before screen prints the frame's
        // "[screen] fov " line.
        all.addAll(Arrays.asList("wait 15", "screen"));
        // The last fov line is taken, so lines from frames earlier in the same run are ignored.
        return last(game.run(all.toArray(new String[0])), "[screen] fov ").substring("[screen] fov ".length());
    }

    /**
     * The colour at x, y (GUI coordinates) of the frame drawn once the commands have run.
     */
    private static String pixel(int x, int y, String... commands) throws Exception {
        List<String> all = new ArrayList<>(Arrays.asList(commands));
        // The pixel is read after the commands, so the colour is that of a frame drawn with their
        // effect.
        all.add("pixel " + x + " " + y);
        return last(game.run(all.toArray(new String[0])), "[pixel] ").substring("[pixel] ".length());
    }

    @Test
    void theFovFollowsThePlayersStateAsSet() throws Exception {
        // Puts the player at a known spot; the water check later places a block at 0 65 0, which
        // the player's body fills at y 64.
        game.run("pos 0.5 64 0.5");
        // With fovchanger still off, sprinting forward leaves the plain 70.
        assertEquals("70.0", fov("keydown LCONTROL", "keydown W"));
        // Speed and death effects are turned off so their overrides apply instead: the potion
        // check gives the speed override 90 and death gives 40.
        game.run("chat .set tog fovchanger_On true", "chat .set tog fovchanger_enable_speed false", "chat .set tog fovchanger_enable_death false",
                "chat .set tog fovchanger_override_speed 90.0", "chat .set tog fovchanger_override_death 40.0");
        // With the changer on, sprinting widens 70 to 80.
        assertEquals("80.0", fov("keydown LCONTROL", "keydown W"));
        // Flying on top of sprinting gives 88, which is 80 × 1.1.
        assertEquals("88.0", fov("fly true"));
        // Still flying but no longer sprinting gives 77, which is 70 × 1.1.
        assertEquals("77.0", fov("keyup LCONTROL"));
        // Neither flying nor moving, the FOV is back to 70.
        assertEquals("70.0", fov("fly false", "keyup W"));
        // In water it narrows to 60, which is 70 × 6/7.
        assertEquals("60.0", fov("block 0 65 0 water"));
        // Only a drawn bow narrows it, not a drink.
        assertEquals("70.0", fov("block 0 65 0 air", "item 0 milk_bucket", "press 100 100 1"));
        // The drink is released first; a bow drawn for 40 ticks gives 59.5, which is 70 × 0.85.
        assertEquals("59.5", fov("release 100 100 1", "item 0 bow", "press 100 100 1", "wait 40"));
        // Releasing the bow ends the draw; potion 1 is Speed, so the speed override 90 is shown.
        assertEquals("90.0", fov("release 100 100 1", "potion 1 600"));
        // At 0 health the death override 40 is shown; the player stays dead for the tests that run
        // after this one.
        assertEquals("40.0", fov("health 0"));
    }

    @Test
    void theCrosshairCursorAndSwingFollowTheirSettings() throws Exception {
        // Type 5 with a red fill, a blue border 2 wide and the dot off, then one tick so a frame
        // is drawn with them.
        game.run("chat .set tog crosshair_On true", "chat .set tog crosshair_type 5", "chat .set tog crosshair_type_color ffff0000",
                "chat .set tog crosshair_type_border 2.0", "chat .set tog crosshair_type_colorb ff0000ff", "wait 1");
        // The centre is the fill, 5 to the right is the border, and 7 to the right is past the
        // shape.
        assertEquals("ff0000", pixel(X, Y));
        assertEquals("0000ff", pixel(X + 5, Y));
        assertEquals("000000", pixel(X + 7, Y));

        // Type 0 hides the shape and leaves a green dot of size 2.
        game.run("chat .set tog crosshair_type 0", "chat .set tog crosshair_dot 1", "chat .set tog crosshair_dot_size 2.0",
                "chat .set tog crosshair_dot_color ff00ff00", "wait 1");
        assertEquals("00ff00", pixel(X, Y));
        // 3 to the right is already off the dot.
        assertEquals("000000", pixel(X + 3, Y));

        // A cross with a gap of 2 opens to 10 at the start of a swing or a bow's draw.
        game.run("chat .set tog crosshair_dot 0", "chat .set tog crosshair_type 1", "chat .set tog crosshair_type_border 0.0",
                "chat .set tog crosshair_type_expand 4.0", "wait 1");
        // Before any swing, x + 3 lies on the red arm of the cross.
        assertEquals("ff0000", pixel(X + 3, Y));
        // A click starts a swing, the gap opens to 10, and x + 3 is then empty.
        assertEquals("000000", pixel(X + 3, Y, "click 100 100"));
        // Five ticks later the swing has gone far enough that the gap has closed and the arm is
        // back.
        assertEquals("ff0000", pixel(X + 3, Y, "wait 5"));
        // Drawing a bow opens the gap in the same way.
        assertEquals("000000", pixel(X + 3, Y, "item 0 bow", "press 100 100 1"));
        // After 25 ticks of drawing and a release, the gap is closed again.
        assertEquals("ff0000", pixel(X + 3, Y, "wait 25", "release 100 100 1"));

        // Uses a client texture as the cursor image and opens a screen so the in-game cursor is
        // drawn.
        game.run("chat .set tog ingamecursor_texture yqlossclient:textures/client/gui/button.png", "open dratetec.legacyyqlossclient.gui.GuiDebug");
        // With the mouse at 40, 200 the cursor covers that point; 20 units to its right it does
        // not.
        assertEquals("ffffff", pixel(40, 200, "move 40 200", "wait 1"));
        assertEquals("0c0c0c", pixel(60, 200));
        // Closes the screen so the clicks below reach the world rather than the GUI.
        game.run("key ESCAPE", "wait 1");

        // An attack on nothing makes the attack key wait 10 ticks.
        game.run("click 100 100", "wait 10");
        // Ten ticks after the attack on nothing, the default swing has already ended.
        assertFalse(game.call(() -> SwingUtil.isSwingInProgress));
        // With helditem_swingspeed 12 the swing is still running 8 ticks after the click.
        game.run("chat .set tog helditem_swingspeed 12", "click 100 100", "wait 8");
        assertTrue(game.call(() -> SwingUtil.isSwingInProgress));
    }

    @Test
    void theCrosshairKeepsItsColoursOnceANameTagIsInView() throws Exception {
        // Facing yaw 0 toward +z, so an entity at 1 64 3 is in view with its name tag.
        game.run("pos 0 64 0", "look 0 0", "chat .set tog crosshair_On true", "chat .set tog crosshair_dot 0", "chat .set tog crosshair_type 5",
                "chat .set tog crosshair_type_color ff00ff00", "chat .set tog crosshair_type_border 2.0", "chat .set tog crosshair_type_colorb ff0000ff");
        // The centre keeps the green fill while the named armour stand's tag is on screen.
        assertEquals("00ff00", pixel(X, Y, "entity armorstand 1 64 3 Named", "wait 3"));
        // Removes the armour stand so the entity is gone before the tests that follow.
        game.run("destroy 1 64 3");
    }

    @Test
    void theColourShaderChangesHueContrastBrightnessAndSaturation() throws Exception {
        int[] given = {200, 100, 50};
        // Hue 0, contrast 1, brightness 0 and saturation 1 return the input colour.
        assertColour(given, shade(given, 0, 1, 0, 1));
        // A hue turn of 2π/3 moves each channel one place on: red's 200 goes to green, green's 100
        // to blue, and blue's 50 to red.
        assertColour(new int[] {50, 200, 100}, shade(given, (float) (Math.PI * 2 / 3), 1, 0, 1));
        // Contrast 2 spreads channels around 128: (200−128)×2+128 = 272 clamps to 255, 100 gives
        // 72, and 50 gives −28, which clamps to 0.
        assertColour(new int[] {255, 72, 0}, shade(given, 0, 2, 0, 1));
        // Brightness 0.2 adds 0.2 × 255 = 51 to each channel: 251, 151, 101.
        assertColour(new int[] {251, 151, 101}, shade(given, 0, 1, 0.2F, 1));
        // Saturation 0 makes all three channels equal, here 135.
        assertColour(new int[] {135, 135, 135}, shade(given, 0, 1, 0, 0));
    }

    private static void assertColour(int[] expected, int[] actual) {
        // A tolerance of 2 per channel absorbs rounding in the GPU; the message shows the actual
        // colour when a check fails.
        for (int i = 0; i < 3; i++) assertTrue(Math.abs(expected[i] - actual[i]) <= 2, Arrays.toString(actual));
    }

    /**
     * Draws a texture of the one colour over the window through the shader and reads the middle
     * back from the framebuffer.
     */
    private static int[] shade(int[] colour, float hue, float contrast, float brightness, float saturation) throws Exception {
        // Runs through game.call so the GL calls happen where the game's context is current.
        return game.call(() -> {
            int texture = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
            // Nearest filtering on both filters; the default minifying filter needs mipmaps, which
            // this 1×1 texture lacks, and the texture would not be usable without them.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            // One RGBA texel from the given channel values with alpha 255.
            ByteBuffer texel = BufferUtils.createByteBuffer(4).put(new byte[] {(byte) colour[0], (byte) colour[1], (byte) colour[2], (byte) 255});
            // flip sets the limit to the 4 bytes written and rewinds, so GL reads the texel from
            // the start.
            texel.flip();
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 1, 1, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, texel);
            // With blending and depth testing off, the shader's output replaces what is in the
            // framebuffer whatever the frame held.
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            ShaderUtil.UseProgram(0, hue, contrast, brightness, saturation);
            // Attribute locations are looked up in the program that UseProgram just bound.
            int position = GL20.glGetAttribLocation(ShaderUtil.Program, "aPos");
            int texCoord = GL20.glGetAttribLocation(ShaderUtil.Program, "aTexCoord");
            // Four corners of the −1..1 square, in order, with texture coordinates matching corner
            // for corner.
            FloatBuffer positions = BufferUtils.createFloatBuffer(12).put(new float[] {-1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0});
            FloatBuffer texCoords = BufferUtils.createFloatBuffer(8).put(new float[] {0, 0, 1, 0, 1, 1, 0, 1});
            positions.flip();
            texCoords.flip();
            // Client-side arrays: the buffers are read at draw time, so they must stay alive until
            // glDrawArrays.
            GL20.glVertexAttribPointer(position, 3, GL11.GL_FLOAT, false, 0, positions);
            GL20.glVertexAttribPointer(texCoord, 2, GL11.GL_FLOAT, false, 0, texCoords);
            GL20.glEnableVertexAttribArray(position);
            GL20.glEnableVertexAttribArray(texCoord);
            GL11.glDrawArrays(GL11.GL_QUADS, 0, 4);
            GL20.glDisableVertexAttribArray(position);
            GL20.glDisableVertexAttribArray(texCoord);
            // The program is unbound and the attribute arrays disabled before the read, so the
            // game's later drawing is unaffected.
            ShaderUtil.UnuseProgram();
            ByteBuffer rgb = BufferUtils.createByteBuffer(3);
            // Reads one pixel at the middle of the window in window pixels, where the full-window
            // quad is sure to be.
            GL11.glReadPixels(game.mc.displayWidth / 2, game.mc.displayHeight / 2, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
            GL11.glDeleteTextures(texture);
            // The & 255 turns Java's signed bytes into 0..255.
            return new int[] {rgb.get(0) & 255, rgb.get(1) & 255, rgb.get(2) & 255};
        });
    }

    @Test
    void nameTagsShowHealthAndPlayersWearTheirCapesFromTheCapeServer() throws Exception {
        // A zombie named Zed near the player, drawn with its name tag.
        List<String> plain = game.run("pos 0 64 0", "entity zombie 2 64 2 Zed", "wait 1", "screen");
        assertTrue(plain.contains("[screen] Zed"));
        // By default the tag shows no §c health line.
        assertFalse(plain.contains("[screen] \u00a7c20/20"));
        assertTrue(game.run("chat .set skb override_health true", "wait 1", "screen").contains("[screen] \u00a7c20/20"));

        // Minecraft's offline-mode UUID, from the MD5 of "OfflinePlayer:" plus the name, without
        // dashes, as in the cape URL.
        String bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        // Only Bob gets a cape file: a blank 64×32 PNG under the served folder.
        File cape = new File("web/assets/cape/cape_" + bob + ".png");
        cape.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", cape);
        // Starts a web server over the web folder and takes its base URL from the "[web] http"
        // line.
        String web = last(game.run("webserver web"), "[web] http").substring("[web] ".length());
        // ${uuid} in the URL template is filled in per player, as the request path checked below
        // shows.
        List<String> lines = game.run("chat .set tog httpsget_cape " + web + "/assets/cape/cape_${uuid}.png", "player Bob 2 64 2",
                "player Alice 3 64 3", "wait 5", "screen");
        // The client requested Bob's file and got status 200.
        assertTrue(lines.contains("[web] /assets/cape/cape_" + bob + ".png 200"));
        // The cape is registered under a texture location ending in Bob's UUID, at the file's
        // 64×32 size.
        assertTrue(lines.contains("[screen] cape Bob minecraft:yqlossclient/dratetec_cape/" + bob + " 64x32"));
        // Alice has no file, so she gets no cape.
        assertFalse(lines.stream().anyMatch(line -> line.startsWith("[screen] cape Alice")));
    }

    @Test
    void thePacketLogShowsThePacketsSentAndReceivedThatMatch() throws Exception {
        // With debug_packet off, nothing is logged for sent or received chat.
        List<String> off = game.run("chat hello", "recv hello", "wait 1");
        assertFalse(off.stream().anyMatch(line -> line.contains("[DebugPacket]")));

        // The regex has to match the whole packet text, so only the packets containing "Chat" and
        // then "hello" are logged; "goodbye" and "bye" are not.
        List<String> on = game.run("chat .set tog debug_packet true", "chat .set tog debug_packet_regex .*Chat.*hello.*", "chat hello there",
                "recv hello back", "recv goodbye", "chat bye", "wait 25");
        List<String> logged = new ArrayList<>();
        // The 15 is the length of "[DebugPacket]: ", so only the text after the prefix is kept.
        for (String line : on) if (line.contains("[DebugPacket]: ")) logged.add(line.substring(line.indexOf("[DebugPacket]: ") + 15));
        // Exactly two lines: the sent "hello there" and the received "hello back".
        assertEquals(2, logged.size(), logged.toString());
        assertEquals("[SEND] C01PacketChatMessage, message=hello there", logged.get(0));
        // The received line is only checked for "hello back", not compared in full.
        assertTrue(logged.get(1).startsWith("[RECV] S02PacketChat, chatComponent=") && logged.get(1).contains("hello back"));
    }
}
