/*
 * Checks the client's widget drawing, its menus, how input reaches a window, icon texture choice
 * and scale rules, all against one running game shared by every test in the class. Commands go to
 * the game through game.run, which returns the lines it printed, and code runs inside it through
 * game.call; drawn text comes back as lines tagged "[screen] ". The game and its options persist
 * between tests, so each test that opens a window, registers a listener or changes a scale option
 * closes or restores it before it ends, mostly in a finally block.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import com.google.gson.Gson;

import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.client.WidgetCollectionEvent;
import dratetec.yqlossclient.font.Font;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.WindowWidget;
import dratetec.yqlossclient.gui.component.TextWidget;
import dratetec.yqlossclient.resource.icon.AdaptedScale;
import dratetec.yqlossclient.resource.resolution.ResolutionFamily;
import dratetec.yqlossclient.resource.resolution.ResolutionRule;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;

class GuiTest {
    /**
     * Resource prefix of the icon textures; filter appends a file name to it, and the resolution
     * checks compare full locations built from it.
     */
    private static final String ICONS = "yqlossclient:textures/client/widget/icon/";
    /**
     * Started once for the class, so open screens, listeners and options carry over from one test
     * to the next.
     */
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        // Saved files are removed first so options left by an earlier run can't change the scale
        // or the toggles these tests expect.
        GameHarness.removeSavedFiles();
        game = new GameHarness();
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    /**
     * Wraps a void action as a call that returns null, so code with nothing to return can still go
     * through game.call.
     */
    private static void onGame(Runnable code) throws Exception {
        game.call(() -> {
            code.run();
            return null;
        });
    }

    /**
     * Keeps only "[screen] " lines and cuts the 9-character tag, so "[screen] hud top" becomes
     * "hud top"; non-text reports such as "[screen] none" come through as "none".
     */
    private static List<String> drawn(List<String> lines) {
        return lines.stream().filter(line -> line.startsWith("[screen] ")).map(line -> line.substring(9)).collect(Collectors.toList());
    }

    /**
     * A line of text with its top left corner at (x, y) window pixels, as a HUD would add it.
     */
    private static Widget text(String string, double z, double x, double y) {
        // Anonymous text widget with a fixed size of 8 and opaque white, placed and layered by the
        // arguments; the text "broken" throws from the colour lookup, so that widget fails partway
        // through drawing.
        return new TextWidget(Client.CLIENT, null) {
            protected Font getFont() {
                return client.appearanceOptions.getGUIFont();
            }

            protected String getText() {
                return string;
            }

            protected Fraction getFontSize() {
                return new Fraction(8);
            }

            protected ARGB getActualColor(Vector2 mouse) {
                if (string.equals("broken")) throw new IllegalStateException("drawing failed");
                return new ARGB(1, 1, 1, 1);
            }

            public Position getPosition() {
                return new Position(0, 0, x, y, getFontSize());
            }

            public double getZLevel() {
                return z;
            }
        };
    }

    /**
     * Supplies one GUI widget at z -10 to each GUI collection and three HUD widgets to every other
     * collection, plus the failing widget at z 3 while failing is set.
     */
    public static class Widgets implements Listener {
        /**
         * volatile so the value set by the test thread is seen when the listener runs inside the
         * game.
         */
        volatile boolean failing = false;

        @Subscribe
        public void onWidgetCollection(WidgetCollectionEvent event) {
            // Every event type other than GUI is treated as HUD here.
            if (event.type == WidgetCollectionEvent.Type.GUI) event.addWidgets(text("gui low", -10, 10, 50));
            else event.addWidgets(text("hud top", 5, 10, 10), text("hud outside", 0, 2000, 10), text("hud bottom", 1, 10, 30));
            // z 3 falls between "hud bottom" (1) and "hud top" (5), so in z order the failure
            // comes after the bottom widget and before the top one.
            if (failing && event.type == WidgetCollectionEvent.Type.HUD) event.addWidgets(text("broken", 3, 10, 70));
        }
    }

    @Test
    void hudAndGuiWidgetsAreDrawnEachFrameInZOrderClippedToTheWindowAndAFailingOneLeavesNothingBehind() throws Exception {
        Widgets widgets = new Widgets();
        onGame(() -> Client.CLIENT.eventManager.register(widgets));
        try {
            // The expected first three give the order: "hud bottom" (z 1), then "hud top" (z 5),
            // then "gui low" (z -10). HUD widgets come before the GUI widget whatever their z, and
            // lower z is drawn first; "hud outside" at x 2000 lies beyond the window, and "broken"
            // is not yet added.
            List<String> mine = Arrays.asList("hud bottom", "hud top", "gui low", "hud outside", "broken");
            // filter(mine::contains) drops everything else the game drew but keeps the order in
            // which these were drawn.
            assertEquals(mine.subList(0, 3), drawn(game.run("wait 1", "screen")).stream().filter(mine::contains).collect(Collectors.toList()));

            widgets.failing = true;
            List<String> failed = drawn(game.run("wait 1", "screen"));
            // Exactly one "hud bottom": the widget drawn before the failure is not drawn a second
            // time in that frame.
            assertEquals(1, failed.stream().filter("hud bottom"::equals).count());
            // The HUD widget ordered after the failing one is skipped, but the GUI widget is still
            // drawn.
            assertTrue(failed.contains("gui low") && !failed.contains("hud top"));
            // A render depth of 0 after the failed frame shows that nothing pushed while drawing
            // was left on the stack.
            assertEquals(0, (int) game.call(() -> Client.CLIENT.game.render().depth()));
            assertTrue(game.output().contains("java.lang.IllegalStateException: drawing failed"));
        } finally {
            // Unregistered in finally so later tests never see these widgets or the failing one.
            onGame(() -> Client.CLIENT.eventManager.unregister(widgets));
        }
    }

    @Test
    void mainMenuShowsItsButtonsOpensTheOldSettingsClosesAndGoesBackFromTheModMenu() throws Exception {
        // "wait 3" gives the menu frames to open before the screen is reported.
        List<String> menu = game.run("open mainmenu", "wait 3", "screen");
        assertTrue(menu.contains("[screen] window dratetec.yqlossclient.gui.window.client.ClientMainMenu"));
        assertTrue(drawn(menu).containsAll(Arrays.asList("Dratetec Client", "Mod Options", "HUD Options", "About Client", "Old Client Settings")));

        // The GUI is at scale 2: the menu's rect spans (93.5, 30) to (333.5, 210), its buttons are
        // 16 high from y 81.6 on, every 24, and the close button is its top right 16 by 16.
        assertTrue(game.run("click 213 191", "wait 1", "screen").contains("[screen] dratetec.legacyyqlossclient.gui.GuiSettings"));
        // A click at (150, 215) on the older settings screen brings the mod menu window back.
        assertTrue(game.run("click 150 215", "wait 1", "screen").contains("[screen] window dratetec.yqlossclient.gui.window.client.ClientMainMenu"));
        // Escape closes the menu to no screen at all.
        assertTrue(game.run("key ESCAPE", "wait 1", "screen").contains("[screen] none"));
        // Clicked as soon as it opens: the close button is in its place from the start.
        assertTrue(game.run("open mainmenu", "click 325 38", "wait 1", "screen").contains("[screen] none"));

        // y 119 falls in the second row, 105.6 to 121.6, which opens the mod list; "wait 5" lets
        // it lay out before the screen is reported.
        List<String> mods = game.run("open mainmenu", "wait 3", "click 213 119", "wait 5", "screen");
        assertTrue(mods.contains("[screen] window dratetec.yqlossclient.gui.window.client.ClientModMenu"));
        // The list starts at its top: an entry near the start is drawn, and one further down is
        // clipped away.
        assertTrue(drawn(mods).contains("Armor Display") && !drawn(mods).contains("Gemstone ESP"));
        // The back button is the rect's top left 16 by 16.
        assertTrue(game.run("click 101 38", "wait 1", "screen").contains("[screen] window dratetec.yqlossclient.gui.window.client.ClientMainMenu"));
        // (325, 38) lies in the close square, 317.5 to 333.5 by 30 to 46, so the menu closes to no
        // screen.
        assertTrue(game.run("click 325 38", "wait 1", "screen").contains("[screen] none"));
    }

    @Test
    void modMenuScrollsWithItsSliderAndTheWheel() throws Exception {
        // Opened straight from the console, with time to lay out.
        game.run("open modmenu", "wait 5");
        // The slider's track runs from y 62 to 198 at x 321.5 to 325.5; its thumb starts at the top
        // and is 0.68 of the track long.
        List<String> down = drawn(game.run("press 323 80", "move 323 124", "release 323 124", "wait 6", "screen"));
        assertTrue(down.contains("Gemstone ESP") && !down.contains("Armor Display"));
        // Taken at its lower part, now that it has moved down.
        List<String> up = drawn(game.run("press 323 182", "move 323 130", "release 323 130", "wait 6", "screen"));
        assertTrue(up.contains("Armor Display") && !up.contains("Gemstone ESP"));
        // A press on the track below the thumb pages down.
        assertTrue(drawn(game.run("press 323 190", "wait 2", "release 323 190", "wait 6", "screen")).contains("Gemstone ESP"));

        // The pointer sits over the list first; one positive wheel step moves the list back up
        // from the bottom, and five more reach the top.
        List<String> wheel = drawn(game.run("move 200 100", "scroll 1", "wait 6", "screen"));
        assertTrue(wheel.contains("Dungeon Map") && !wheel.contains("Gemstone ESP"));
        assertTrue(drawn(game.run("scroll 5", "wait 6", "screen")).contains("Armor Display"));
        // Escape closes the mod menu before the next test.
        game.run("key ESCAPE");
    }

    @Test
    void mouseAndKeysReachTheWindowInItsOwnUnits() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        // Installs a window that records each event in a list that may be written inside the game
        // while the test reads it.
        onGame(() -> Client.CLIENT.widgetManager.setWindow(new WindowWidget(Client.CLIENT, null) {
            public void onMousePress(Vector2 mouse, int button) {
                events.add("press " + mouse + " " + button);
            }

            public void onMouseRelease(Vector2 mouse, int button) {
                events.add("release " + mouse + " " + button);
            }

            public void onMouseDoubleClick(Vector2 mouse, int button) {
                events.add("double " + mouse + " " + button);
            }

            public void onMouseDrag(Vector2 mouse, int button, Vector2 drag, double holdTime) {
                // Drags and scrolls are recorded only when they carry movement, so the expected
                // list doesn't depend on how often they report nothing.
                if (drag.a != 0 || drag.b != 0) events.add("drag " + mouse + " " + button + " by " + drag);
            }

            public void onMouseScroll(Vector2 mouse, double scroll) {
                if (scroll != 0) events.add("scroll " + mouse + " " + scroll);
            }

            public void onKeyPress(char keyChar, int keyCode) {
                events.add("key " + keyChar + " " + keyCode);
                // Passing the key on keeps the default handling, which lets Escape close this
                // window at the end.
                super.onKeyPress(keyChar, keyCode);
            }
        }));
        // GUI coordinates are window units here (both at scale 2); a pixel's middle is half a unit
        // down, as the window counts from its bottom.
        game.run("press 100 50 1", "move 110 60", "release 110 60 1", "wait 5", "click 100 50", "click 100 50", "scroll -2", "type a");
        // The drag is the move from (100, 50.5) to (110, 60.5); the second of two clicks on one
        // spot gives press, then double, then release; "scroll -2" arrives as two steps of -1.0;
        // typing "a" gives char a with key code 0.
        assertEquals(Arrays.asList("press (100.0, 50.5) 1", "drag (110.0, 60.5) 1 by (10.0, 10.0)", "release (110.0, 60.5) 1",
                "press (100.0, 50.5) 0", "release (100.0, 50.5) 0", "press (100.0, 50.5) 0", "double (100.0, 50.5) 0",
                "release (100.0, 50.5) 0", "scroll (100.0, 50.5) -1.0", "scroll (100.0, 50.5) -1.0", "key a 0"), events);
        // Escape on this window leaves no screen open.
        assertTrue(game.run("key ESCAPE", "wait 1", "screen").contains("[screen] none"));
    }

    /**
     * Returns a GL parameter of a loaded icon texture, or -1 when the texture was never loaded; it
     * binds the texture, so it is only run through game.call inside the game.
     */
    private static int filter(String texture, int which) {
        ITextureObject object = game.mc.getTextureManager().getTexture(new ResourceLocation(ICONS + texture));
        if (object == null) return -1;
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, object.getGlTextureId());
        return GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, which);
    }

    @Test
    void iconsPickTheTextureForTheGuiScaleAndLoadItWithTheFilterOfItsName() throws Exception {
        game.run("open mainmenu", "wait 3");
        // At the default scale the menu's close icon comes from the 16-pixel file, read with
        // linear filtering both ways.
        assertEquals(GL11.GL_LINEAR, (int) game.call(() -> filter("close_16.png", GL11.GL_TEXTURE_MIN_FILTER)));
        assertEquals(GL11.GL_LINEAR, (int) game.call(() -> filter("close_16.png", GL11.GL_TEXTURE_MAG_FILTER)));
        // -1 shows the 32-pixel file was not loaded at this scale.
        assertEquals(-1, (int) game.call(() -> filter("close_32.png", GL11.GL_TEXTURE_MIN_FILTER)));

        // As options.txt would set them: a fixed GUI scale of 3 draws the icons from 32 pixels.
        onGame(() -> Client.CLIENT.appearanceOptions.GUIScaleMode = "fixed");
        onGame(() -> Client.CLIENT.appearanceOptions.GUIScaleFixed = new Fraction(3));
        try {
            // "wait 3" lets the open menu draw again at scale 3 and so load the 32-pixel file.
            game.run("wait 3");
            assertEquals(GL11.GL_LINEAR, (int) game.call(() -> filter("close_32.png", GL11.GL_TEXTURE_MAG_FILTER)));
        } finally {
            onGame(() -> Client.CLIENT.appearanceOptions.GUIScaleMode = "auto");
            onGame(() -> Client.CLIENT.appearanceOptions.GUIScaleFixed = new Fraction(2));
            game.run("key ESCAPE");
        }
    }

    private static boolean matches(String rule, Fraction q) {
        // Gson reads the single-quoted strings into a Map, which ResolutionRule takes as its rule.
        return new ResolutionRule(new Gson().fromJson(rule, Map.class)).match(q);
    }

    @Test
    void resolutionRules() throws Exception {
        Fraction one = new Fraction(1), two = new Fraction(2), three = new Fraction(3);
        Vector2 preset = new Vector2(854, 480);
        // fixed: the fixed scale, at least the smallest; auto: the preset scale times the axis that
        // shrank more, at least the smallest; adapted: auto, at most the fixed scale.
        assertEquals(three, AdaptedScale.FIXED.adapted(one, three, two, preset, new Vector2(427, 480)));
        // 427 / 854 = 0.5 and 480 / 480 = 1; the smaller, 0.5, times 2 is 1, which meets the
        // smallest.
        assertEquals(one, AdaptedScale.AUTO.adapted(one, three, two, preset, new Vector2(427, 480)));
        // 1708 / 854 = 2 and 1080 / 480 = 2.25; 2 × 2 = 4.
        assertEquals(new Fraction(4), AdaptedScale.AUTO.adapted(one, three, two, preset, new Vector2(1708, 1080)));
        // The same window under ADAPTED: auto's 4 is capped at the fixed 3.
        assertEquals(three, AdaptedScale.ADAPTED.adapted(one, three, two, preset, new Vector2(1708, 1080)));
        // 854 / 854 = 1 and 360 / 480 = 0.75; 0.75 × 2 = 3/2, which is below the cap.
        assertEquals(new Fraction(3, 2), AdaptedScale.ADAPTED.adapted(one, three, two, preset, new Vector2(854, 360)));
        // minecraft: the game's own GUI scale, once the client has started.
        assertEquals(two, game.call(() -> AdaptedScale.MINECRAFT.adapted(one, three, two, preset, preset)));
        assertEquals(one, game.call(() -> {
            game.mc.gameSettings.guiScale = 1;
            try {
                return AdaptedScale.get("minecraft").adapted(one, three, two, preset, preset);
            } finally {
                game.mc.gameSettings.guiScale = 0;
            }
        }));
        // An unknown name gives null.
        assertNull(AdaptedScale.get("huge"));

        // The shipped icon's family: up to 2 the 16-pixel texture, up to 4 the 32, above that 64.
        ResolutionFamily close = Client.CLIENT.resolutionManager.load(new Location("yqlossclient", "client/widget/resolution/close.json"));
        // Each pair is a scale and the texture it should pick: 1 and 2 pick 16, 5/2 and 4 pick 32,
        // 9/2 picks 64.
        for (Object[] pick : new Object[][] {{one, "close_16"}, {two, "close_16"}, {new Fraction(5, 2), "close_32"}, {new Fraction(4), "close_32"}, {new Fraction(9, 2), "close_64"}}) {
            // The icons may have read the data already: then it is their location.
            Location data = close.absolute(Client.CLIENT, (Fraction) pick[0]).getData(json -> new Location((String) json));
            // The location carries the file name and the suffix read from the family data.
            assertEquals(ICONS + pick[1] + ".png?lL", data.toString());
        }

        // range_inc_exc [1, 2] takes in 1 but leaves out 2.
        assertTrue(matches("{'type':'range_inc_exc','values':[1,2]}", one) && !matches("{'type':'range_inc_exc','values':[1,2]}", two));
        // 3/2 is 3 × 1/2, while 3 is no whole multiple of 2.
        assertTrue(matches("{'type':'multiple','values':['1/2']}", new Fraction(3, 2)) && !matches("{'type':'multiple','values':[2]}", three));
        // '4/2' is read as the fraction 2, so it equals 2; 3 is not equal to 2.
        assertTrue(matches("{'type':'equal','values':['4/2']}", two) && matches("{'type':'not_equal','values':[2]}", three));
        // 2 is below 3 and not equal to 1, so both parts of the and hold.
        assertTrue(matches("{'type':'and','rules':[{'type':'lower_exc','values':[3]},{'type':'not','rules':[{'type':'equal','values':[1]}]}]}", two));
        // Both parts fail for 2: the first is always false, and 2 is not at or below 1.
        assertFalse(matches("{'type':'or','rules':[{'type':'false'},{'type':'lower_inc','values':[1]}]}", two));
    }
}
