/*
 * Runs the game as a separate process for each run through GameProcess.run or runWith, giving it a
 * list of command strings and reading back tagged output lines such as "[chat]", "[screen]" and
 * "[server]". Each run is a fresh start, so the only link between runs is what the client saves to
 * disk, and the restart checks depend on that. Saved files are removed before each test so nothing
 * carries from one test to the next. addonJar compiles an addon class into a jar before a run, and
 * only runs started with DratetecClassLoader as the system class loader load it.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KotlinProcessTest {
    /**
     * Commands that put a diamond sword in slot 0 and give it an ExtraAttributes.uuid tag; every
     * run starts without it, so each run that needs a held item begins with these.
     */
    private static final String[] HELD_SKYBLOCK_ITEM = {"item 0 diamond_sword", "itemtag 0 ExtraAttributes.uuid 123e4567-e89b-12d3-a456-426614174000"};

    /**
     * Runs before every test, so options saved by one test's processes never reach another, while
     * runs inside one test still share them.
     */
    @BeforeEach
    void removeSavedFiles() throws Exception {
        GameHarness.removeSavedFiles();
    }

    /**
     * Appends then to first in a new array, leaving first unchanged: copyOf pads the copy with
     * nulls to the full length and arraycopy fills them, e.g. {"a", "b"} with "c" gives {"a", "b",
     * "c"}.
     */
    private static String[] with(String[] first, String... then) {
        String[] all = Arrays.copyOf(first, first.length + then.length);
        System.arraycopy(then, 0, all, first.length, then.length);
        return all;
    }

    @Test
    void customItemStylesNameTheHeldItemAndSurviveARestart() throws Exception {
        // "\\_" in the Java literal is a backslash and underscore in the command; the chat echo
        // keeps that escape, and the screen shows a space in its place.
        List<String> styled = GameProcess.run(with(HELD_SKYBLOCK_ITEM, "chat .ci set name/Sharp\\_Blade,count/5", "chat .ci get", "wait 2", "screen"));
        assertTrue(styled.contains("[chat] name/Sharp\\_Blade,count/5"));
        assertTrue(styled.contains("[screen] Sharp Blade"));

        // A second process that never sets the style still draws the name, so the style was saved
        // and read back at start; the reset run then removes it.
        assertTrue(GameProcess.run(with(HELD_SKYBLOCK_ITEM, "wait 2", "screen")).contains("[screen] Sharp Blade"));
        List<String> reset = GameProcess.run(with(HELD_SKYBLOCK_ITEM, "chat .ci reset", "wait 2", "screen"));
        assertFalse(reset.contains("[screen] Sharp Blade"));
    }

    @Test
    void theSavedDamageNumberCapHoldsAfterARestart() throws Exception {
        // This run only saves the two options; the next run is a new process that must read them
        // from disk.
        GameProcess.run("chat .set skb override_damage true", "chat .set tog SkyblockCustomDamage_MaxDamageCount 2");
        // Three stands with the numbers 111, 222 and 333; with the cap at 2, only the last two
        // should be drawn.
        List<String> shown = GameProcess.run("pos 0 64 0", "entity armorstand 2 64 2 111", "entity armorstand 3 64 2 222", "entity armorstand 4 64 2 333", "wait 2", "screen");
        // The numbers drawn ("\u00a7f" and the digits): the last two of the three.
        List<String> numbers = shown.stream().filter(line -> line.matches("\\[screen] .f\\d+")).map(line -> line.substring(line.length() - 3)).collect(Collectors.toList());
        // The substring keeps the last three characters, which works because every number here has
        // three digits.
        assertEquals(Arrays.asList("222", "333"), numbers);
    }

    /**
     * Compiles the addon's main class (package addon, class Main, with this body) into a jar in the
     * addons folder.
     */
    private static void addonJar(String body) throws Exception {
        // A new temporary directory each call, so sources from earlier calls never mix in.
        Path source = Files.createTempDirectory("addon");
        Path main = source.resolve("addon/Main.java");
        Files.createDirectories(main.getParent());
        Files.write(main, ("package addon;\n"
                + "import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;\n"
                + "import ralsatra.yqlossclient.util.Box;\n"
                + "@SuppressWarnings(\"unchecked\")\n"
                + "public class Main {\n"
                + body + "}\n").getBytes(StandardCharsets.UTF_8));
        // Compiles with the test's own class path so AddonApiV0, Box and the game classes resolve;
        // with no -d, Main.class lands beside the source. The result code is ignored, so a compile
        // error shows up as a missing file at readAllBytes below.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), main.toString());
        // A relative path under the working directory; each call overwrites the same jar, so only
        // the latest addon is present.
        File jar = new File("yqlossclient/addons/test.jar");
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("addon/Main.class"));
            out.write(Files.readAllBytes(source.resolve("addon/Main.class")));
            // A second entry that names addon.Main as the class to start, one name per line.
            out.putNextEntry(new JarEntry("mainclass.yqlossclient"));
            out.write("addon.Main\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    void anAddonJarIsLoadedWithTheClassLoaderAndItsHookTakesOverANameTag() throws Exception {
        // The hook receives a Triple: it sets the Box in the third slot to true and prints the
        // name from the first. The checks below show that true hides the name tag.
        addonJar("    static {\n"
                + "        System.out.println(\"[addon] loaded\");\n"
                + "        AddonApiV0.INSTANCE.RegisterMixin(\"legacy_core:nametag.name.render:override\", arg -> {\n"
                + "            kotlin.Triple<?, ?, ?> call = (kotlin.Triple<?, ?, ?>) arg;\n"
                + "            ((Box<Boolean>) call.getThird()).setValue(true);\n"
                + "            System.out.println(\"[addon] hid \" + ((dratetec.legacyyqlossclient.util.NameTagUtil.NameTagItemName) call.getFirst()).name);\n"
                + "            return kotlin.Unit.INSTANCE;\n"
                + "        });\n"
                + "    }\n");
        String[] namedZombie = {"pos 0 64 0", "entity zombie 2 64 2 Bob", "wait 2", "screen"};

        // The JVM option installs DratetecClassLoader as the system class loader; the plain run
        // below shows that without it the addon is never loaded and "Disabled AddonLoader" is
        // logged.
        List<String> loaded = GameProcess.runWith(Arrays.asList("-Djava.system.class.loader=ralsatra.yqlossclient.loader.DratetecClassLoader"), namedZombie);
        assertTrue(loaded.contains("[addon] loaded"));
        assertTrue(loaded.contains("[addon] hid Bob"));
        assertFalse(loaded.contains("[screen] Bob"));

        List<String> plain = GameProcess.run(namedZombie);
        assertFalse(plain.contains("[addon] loaded"));
        assertTrue(plain.stream().anyMatch(line -> line.contains("Disabled AddonLoader")));
        assertTrue(plain.contains("[screen] Bob"));
    }

    @Test
    void anAddonChangesTargetsClicksAndNamesThroughTheGamesHooks() throws Exception {
        // on wraps a Consumer as a hook that returns Unit. The hooks print the legacy mod count
        // after registration, print the first look-up argument (looked limits this to once, since
        // it fires every frame), cancel entity look-up while flying, skip entities named Ghost,
        // set the left-click counter to 40, turn a missed use into a block hit at 7 64 7, and
        // force names on for living entities and off for players.
        addonJar("    static void on(String location, java.util.function.Consumer<Object> listener) {\n"
                + "        AddonApiV0.INSTANCE.RegisterMixin(location, arg -> { listener.accept(arg); return kotlin.Unit.INSTANCE; });\n"
                + "    }\n"
                + "    static boolean looked;\n"
                + "    static {\n"
                + "        on(\"legacy_core:mod.registration:post\", arg -> System.out.println(\"[addon] legacy mods \" + dratetec.legacyyqlossclient.mod.ModManager.getMods().size()));\n"
                + "        on(\"minecraft:EntityRenderer.getMouseOverPre:post\", arg -> { if (!looked) System.out.println(\"[addon] look-up at \" + arg); looked = true; });\n"
                + "        on(\"minecraft:EntityRenderer.getMouseOver@entity_logic:cancel\", arg -> ((Box<Boolean>) arg).setValue(net.minecraft.client.Minecraft.getMinecraft().thePlayer.capabilities.isFlying));\n"
                + "        on(\"minecraft:EntityRenderer.getMouseOver@entity:cancel\", arg -> { kotlin.Pair<net.minecraft.entity.Entity, Box<Boolean>> call = (kotlin.Pair<net.minecraft.entity.Entity, Box<Boolean>>) arg;\n"
                + "            call.getSecond().setValue(call.getFirst().getName().equals(\"Ghost\")); });\n"
                + "        on(\"minecraft:Minecraft.clickMouse@leftClickCounter:overwrite\", arg -> ((Box<Integer>) arg).setValue(40));\n"
                + "        on(\"minecraft:Minecraft.rightClickMouse@objectMouseOver:overwrite\", arg -> { Box<net.minecraft.util.MovingObjectPosition> box = (Box<net.minecraft.util.MovingObjectPosition>) arg;\n"
                + "            if (box.getValue().typeOfHit == net.minecraft.util.MovingObjectPosition.MovingObjectType.MISS) box.setValue(new net.minecraft.util.MovingObjectPosition(net.minecraft.util.MovingObjectPosition.MovingObjectType.BLOCK, new net.minecraft.util.BlockPos(7, 64, 7))); });\n"
                + "        on(\"minecraft:RendererLivingEntity.canRenderName:override\", arg -> ((Box<Boolean>) ((kotlin.Pair<?, ?>) arg).getSecond()).setValue(true));\n"
                + "        on(\"minecraft:RenderPlayer.canRenderName:override\", arg -> ((Box<Boolean>) ((kotlin.Pair<?, ?>) arg).getSecond()).setValue(false));\n"
                + "    }\n");
        // A stand named Ghost before a block, then a zombie before both; use on each, then flying;
        // an attack on nothing, and one on the zombie 15 ticks later; use on nothing; names drawn.
        String[] play = {"pos 0 64 0", "look 0 0", "block 0 65 3 stained_glass", "entity armorstand 0 64 2 Ghost", "wait 2", "click 100 100 1", "wait 1",
                "entity zombie 0 64 1", "wait 2", "click 100 100 1", "wait 1", "fly true", "wait 2", "click 100 100 1", "wait 1", "fly false",
                "look 0 -90", "wait 2", "click 100 100", "wait 15", "look 0 0", "wait 2", "click 100 100", "wait 1",
                "look 0 -90", "wait 2", "click 100 100 1", "wait 1", "player Alice 2 64 4", "wait 2", "screen"};

        // Started with the addon class loader, so every hook above is active for the same script
        // that the plain run repeats below.
        List<String> loaded = GameProcess.runWith(Arrays.asList("-Djava.system.class.loader=ralsatra.yqlossclient.loader.DratetecClassLoader"), play);
        assertTrue(loaded.contains("[addon] legacy mods 10"));
        assertTrue(loaded.contains("[addon] look-up at 1.0"));
        // With the addon, the first use skips the Ghost stand and hits the glass block, the second
        // reaches the zombie, flying cancels entity look-up so the third hits the block again, and
        // the use at the sky becomes a block use at 7 64 7. The counter set to 40 by the attack on
        // nothing still blocks the attack 15 ticks later, so no attack line appears.
        assertEquals(Arrays.asList("[server] use block 0 65 3", "[server] use entity Zombie", "[server] use block 0 65 3", "[server] use block 7 64 7"), serverLines(loaded));
        // Zombie is drawn only because the living-entity override forces names on, and Alice is
        // hidden by the player override.
        assertTrue(loaded.contains("[screen] Zombie"));
        assertFalse(loaded.contains("[screen] Alice"));

        List<String> plain = GameProcess.run(play);
        // Without hooks the uses hit Ghost and then the zombie twice (flying changes nothing), the
        // second attack lands on the zombie, and the use at the sky sends nothing.
        assertEquals(Arrays.asList("[server] use entity Ghost", "[server] use entity Zombie", "[server] use entity Zombie", "[server] attack Zombie"), serverLines(plain));
        assertFalse(plain.contains("[screen] Zombie"));
        assertTrue(plain.contains("[screen] Ghost"));
        assertTrue(plain.contains("[screen] Alice"));
    }

    /**
     * Keeps only what the test server received, in the order received, so whole sequences can be
     * compared.
     */
    private static List<String> serverLines(List<String> lines) {
        return lines.stream().filter(line -> line.startsWith("[server] ")).collect(Collectors.toList());
    }
}
