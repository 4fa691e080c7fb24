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
    private static final String[] HELD_SKYBLOCK_ITEM = {"item 0 diamond_sword", "itemtag 0 ExtraAttributes.uuid 123e4567-e89b-12d3-a456-426614174000"};

    @BeforeEach
    void removeSavedFiles() throws Exception {
        GameHarness.removeSavedFiles();
    }

    private static String[] with(String[] first, String... then) {
        String[] all = Arrays.copyOf(first, first.length + then.length);
        System.arraycopy(then, 0, all, first.length, then.length);
        return all;
    }

    @Test
    void customItemStylesNameTheHeldItemAndSurviveARestart() throws Exception {
        List<String> styled = GameProcess.run(with(HELD_SKYBLOCK_ITEM, "chat .ci set name/Sharp\\_Blade,count/5", "chat .ci get", "wait 2", "screen"));
        assertTrue(styled.contains("[chat] name/Sharp\\_Blade,count/5"));
        assertTrue(styled.contains("[screen] Sharp Blade"));

        assertTrue(GameProcess.run(with(HELD_SKYBLOCK_ITEM, "wait 2", "screen")).contains("[screen] Sharp Blade"));
        List<String> reset = GameProcess.run(with(HELD_SKYBLOCK_ITEM, "chat .ci reset", "wait 2", "screen"));
        assertFalse(reset.contains("[screen] Sharp Blade"));
    }

    @Test
    void theSavedDamageNumberCapHoldsAfterARestart() throws Exception {
        GameProcess.run("chat .set skb override_damage true", "chat .set tog SkyblockCustomDamage_MaxDamageCount 2");
        List<String> shown = GameProcess.run("pos 0 64 0", "entity armorstand 2 64 2 111", "entity armorstand 3 64 2 222", "entity armorstand 4 64 2 333", "wait 2", "screen");
        // The numbers drawn ("\u00a7f" and the digits): the last two of the three.
        List<String> numbers = shown.stream().filter(line -> line.matches("\\[screen] .f\\d+")).map(line -> line.substring(line.length() - 3)).collect(Collectors.toList());
        assertEquals(Arrays.asList("222", "333"), numbers);
    }

    @Test
    void anAddonJarIsLoadedWithTheClassLoaderAndItsHookTakesOverANameTag() throws Exception {
        Path source = Files.createTempDirectory("addon");
        Path main = source.resolve("addon/Main.java");
        Files.createDirectories(main.getParent());
        Files.write(main, ("package addon;\n"
                + "public class Main {\n"
                + "    static {\n"
                + "        System.out.println(\"[addon] loaded\");\n"
                + "        ralsatra.yqlossclient.addon.api.v0.AddonApiV0.INSTANCE.RegisterMixin(\"legacy_core:nametag.name.render:override\", arg -> {\n"
                + "            kotlin.Triple<?, ?, ?> call = (kotlin.Triple<?, ?, ?>) arg;\n"
                + "            ((ralsatra.yqlossclient.util.Box<Boolean>) call.getThird()).setValue(true);\n"
                + "            System.out.println(\"[addon] hid \" + ((dratetec.legacyyqlossclient.util.NameTagUtil.NameTagItemName) call.getFirst()).name);\n"
                + "            return kotlin.Unit.INSTANCE;\n"
                + "        });\n"
                + "    }\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), main.toString());
        File jar = new File("yqlossclient/addons/test.jar");
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("addon/Main.class"));
            out.write(Files.readAllBytes(source.resolve("addon/Main.class")));
            out.putNextEntry(new JarEntry("mainclass.yqlossclient"));
            out.write("addon.Main\n".getBytes(StandardCharsets.UTF_8));
        }
        String[] namedZombie = {"pos 0 64 0", "entity zombie 2 64 2 Bob", "wait 2", "screen"};

        List<String> loaded = GameProcess.runWith(Arrays.asList("-Djava.system.class.loader=ralsatra.yqlossclient.loader.DratetecClassLoader"), namedZombie);
        assertTrue(loaded.contains("[addon] loaded"));
        assertTrue(loaded.contains("[addon] hid Bob"));
        assertFalse(loaded.contains("[screen] Bob"));

        List<String> plain = GameProcess.run(namedZombie);
        assertFalse(plain.contains("[addon] loaded"));
        assertTrue(plain.stream().anyMatch(line -> line.contains("Disabled AddonLoader")));
        assertTrue(plain.contains("[screen] Bob"));
    }
}
