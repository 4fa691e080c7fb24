// Stand-in for Minecraft's GameSettings: the user's options and the game's own key bindings (LWJGL
// 2 key codes; mouse buttons are button - 100), kept in options.txt in the folder the game runs in.
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.lwjglx.input.Keyboard;

public class GameSettings {
    private static final File OPTIONS_FILE = new File("options.txt");

    public String language = "en_US";
    public boolean forceUnicodeFont = false;
    public float fovSetting = 70.0F;
    public float mouseSensitivity = 0.5F;
    /** 0 first person, 1 third person from behind, 2 third person from the front. */
    public int thirdPersonView = 0;
    /** The GUI scale: 0 is auto, else the largest factor allowed. */
    public int guiScale = 0;

    public KeyBinding keyBindForward = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public KeyBinding keyBindLeft = new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement");
    public KeyBinding keyBindBack = new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement");
    public KeyBinding keyBindRight = new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement");
    public KeyBinding keyBindJump = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    public KeyBinding keyBindSneak = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
    public KeyBinding keyBindSprint = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
    public KeyBinding keyBindAttack = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding keyBindUseItem = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public KeyBinding keyBindPlayerList = new KeyBinding("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
    public KeyBinding keyBindInventory = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");

    /** Every binding the options list (and options.txt) holds; others may be added to it. */
    public KeyBinding[] keyBindings = {keyBindForward, keyBindLeft, keyBindBack, keyBindRight,
            keyBindJump, keyBindSneak, keyBindSprint, keyBindAttack, keyBindUseItem, keyBindPlayerList, keyBindInventory};

    public GameSettings() {
        loadOptions();
    }

    /**
     * Reads options.txt, one "name:value" a line, when there is one.
     */
    public void loadOptions() {
        if (!OPTIONS_FILE.isFile()) return;
        try {
            for (String line : Files.readAllLines(OPTIONS_FILE.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split(":", 2);
                if (parts.length < 2) continue;
                String value = parts[1];
                switch (parts[0]) {
                    case "lang":
                        language = value;
                        break;
                    case "forceUnicodeFont":
                        forceUnicodeFont = Boolean.parseBoolean(value);
                        break;
                    case "fov":
                        // Read as degrees, where Minecraft stores fov as (degrees - 70) / 40 and
                        // converts it back.
                        fovSetting = Float.parseFloat(value);
                        break;
                    case "mouseSensitivity":
                        mouseSensitivity = Float.parseFloat(value);
                        break;
                    case "perspective":
                        thirdPersonView = Integer.parseInt(value);
                        break;
                    case "guiScale":
                        guiScale = Integer.parseInt(value);
                        break;
                    default:
                        for (KeyBinding binding : keyBindings) {
                            if (parts[0].equals("key_" + binding.getKeyDescription())) {
                                binding.setKeyCode(Integer.parseInt(value));
                            }
                        }
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A bad number ends the reading, keeping the options read so far; Minecraft skips only
            // that line.
            System.err.println("Could not read " + OPTIONS_FILE + ": " + e);
        }
    }

    /**
     * Writes the options to options.txt.
     */
    public void saveOptions() {
        List<String> lines = new ArrayList<>();
        lines.add("lang:" + language);
        lines.add("forceUnicodeFont:" + forceUnicodeFont);
        // Written as degrees, unlike Minecraft's scaled (fov - 70) / 40.
        lines.add("fov:" + fovSetting);
        lines.add("mouseSensitivity:" + mouseSensitivity);
        lines.add("perspective:" + thirdPersonView);
        lines.add("guiScale:" + guiScale);
        for (KeyBinding binding : keyBindings) {
            lines.add("key_" + binding.getKeyDescription() + ":" + binding.getKeyCode());
        }
        try {
            // Writes only these options; Minecraft writes all its settings.
            Files.write(OPTIONS_FILE.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("Could not write " + OPTIONS_FILE + ": " + e);
        }
    }
}
