// Stand-in for Minecraft's KeyBinding: a key the game acts on. Every binding made is kept; the
// game's key handling tells them of presses (onTick) and of keys going down and up
// (setKeyBindState). Key codes are LWJGL 2 key codes; mouse buttons are button - 100.
package net.minecraft.client.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;

public class KeyBinding {
    private static final List<KeyBinding> KEYBIND_ARRAY = new CopyOnWriteArrayList<>();

    private final String keyDescription;
    private final String keyCategory;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCategory = category;
        KEYBIND_ARRAY.add(this);
    }

    /**
     * Counts one press for the bindings on this key.
     */
    public static void onTick(int keyCode) {
        if (keyCode == 0) return;
        // Every binding on this key counts the press, and below every one changes state; Minecraft
        // keeps one binding per key code in a hash and acts only on that one.
        for (KeyBinding binding : KEYBIND_ARRAY) {
            if (binding.keyCode == keyCode) binding.pressTime++;
        }
    }

    public static void setKeyBindState(int keyCode, boolean pressed) {
        if (keyCode == 0) return;
        for (KeyBinding binding : KEYBIND_ARRAY) {
            if (binding.keyCode == keyCode && binding.pressed != pressed) {
                binding.pressed = pressed;
                // HOOK key binding pressed or released
                new KeyBindEvent(binding, !pressed, pressed).call();
            }
        }
    }

    /**
     * Lets go of every key, and forgets the presses not yet taken.
     */
    public static void unPressAllKeys() {
        for (KeyBinding binding : KEYBIND_ARRAY) {
            binding.pressed = false;
            binding.pressTime = 0;
        }
    }

    public boolean isKeyDown() {
        return pressed;
    }

    /**
     * Takes one counted press; false when none is left.
     */
    public boolean isPressed() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyDescription() {
        return keyDescription;
    }
}
