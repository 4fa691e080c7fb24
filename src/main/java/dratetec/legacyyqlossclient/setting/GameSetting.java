/*
 * Declares the client's own key bindings as static fields, built once when the class loads, and
 * adds them to the game's controls. Each binding carries its display name, an LWJGL 2 default key
 * and the shared category, and the static block fills in the twenty auto text bindings. register()
 * merges getKeyBindings() into the game's key binding array, and its flag makes repeat calls
 * return at once. It reads Minecraft.getMinecraft().gameSettings, so it has to run after the
 * game's settings exist.
 */
package dratetec.legacyyqlossclient.setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

import org.lwjglx.input.Keyboard;

/**
 * The client's key bindings, with LWJGL 2 key codes; KEY_NONE leaves a binding unbound. The
 * listeners compare KeyBindEvent.keyBind with these fields, so each binding is made once.
 */
public class GameSetting {
    /**
     * Every binding here shares this category, so they all appear under one heading in the
     * controls screen.
     */
    public static final String CATEGORY = "Dratetec Client";

    /**
     * Opens the settings screen.
     */
    public static KeyBinding keySettings = new KeyBinding("Open Settings", Keyboard.KEY_RSHIFT, CATEGORY);
    /**
     * Opens the HUD layout screen while the "tog" mod is on.
     */
    public static KeyBinding keyHUDConfig = new KeyBinding("HUD Layout", Keyboard.KEY_NONE, CATEGORY);
    /**
     * Opens chat with the client command prefix "." typed.
     */
    public static KeyBinding keyClientCommand = new KeyBinding("Client Command", Keyboard.KEY_PERIOD, CATEGORY);
    /**
     * Held, shows the back of the player (third person); released, first person again.
     */
    public static KeyBinding keySnapLookThird = new KeyBinding("Snap Look (Back)", Keyboard.KEY_LMENU, CATEGORY);
    /**
     * Held, shows the front of the player; released, first person again.
     */
    public static KeyBinding keySnapLookSecond = new KeyBinding("Snap Look (Front)", Keyboard.KEY_RMENU, CATEGORY);
    /**
     * SkyBlock: prints the inventory of the player looked at.
     */
    public static KeyBinding keyPreview = new KeyBinding("Preview Player Inventory", Keyboard.KEY_NONE, CATEGORY);
    /**
     * SkyBlock: sends the own coordinates to party chat.
     */
    public static KeyBinding keySendWaypointToParty = new KeyBinding("Send Coordinates to Party", Keyboard.KEY_NONE, CATEGORY);
    /**
     * Dungeon Rooms: toggles its waypoints.
     */
    public static KeyBinding keyDRShowInPrac = new KeyBinding("Toggle Dungeon Rooms Waypoints", Keyboard.KEY_NONE, CATEGORY);
    /**
     * Auto text n + 1 sends the "tog" setting autotext_msg_(n + 1). The first ten default to the
     * number pad keys 1 to 9 and 0, the others are unbound.
     */
    public static KeyBinding[] autoTextKeyBindings = new KeyBinding[20];

    /**
     * Ten default keys, numpad 1 to 9 and then numpad 0, for Auto Text 1 to 10. Its length decides
     * how many auto text bindings get a default key.
     */
    private static final int[] AUTO_TEXT_KEYS = {
            Keyboard.KEY_NUMPAD1, Keyboard.KEY_NUMPAD2, Keyboard.KEY_NUMPAD3, Keyboard.KEY_NUMPAD4, Keyboard.KEY_NUMPAD5,
            Keyboard.KEY_NUMPAD6, Keyboard.KEY_NUMPAD7, Keyboard.KEY_NUMPAD8, Keyboard.KEY_NUMPAD9, Keyboard.KEY_NUMPAD0
    };

    static {
        // Static initialisers run in text order, so this block has to stay below the declarations
        // of autoTextKeyBindings and AUTO_TEXT_KEYS that it reads.
        for (int i = 0; i < autoTextKeyBindings.length; i++) {
            // Example: i = 9 gives "Auto Text 10" on numpad 0. i = 10 gives "Auto Text 11", which
            // is past the ten defaults and so gets KEY_NONE.
            autoTextKeyBindings[i] = new KeyBinding("Auto Text " + (i + 1), i < AUTO_TEXT_KEYS.length ? AUTO_TEXT_KEYS[i] : Keyboard.KEY_NONE, CATEGORY);
        }
    }

    /**
     * Set only after the array has been replaced, so a register() call that fails partway can be
     * run again.
     */
    private static boolean registered = false;

    /**
     * Every binding above, in the order the controls list shows them.
     */
    public static List<KeyBinding> getKeyBindings() {
        // A new list is built on each call, so a caller can change it without touching the fields.
        List<KeyBinding> list = new ArrayList<>(Arrays.asList(
                keySettings, keyHUDConfig, keyClientCommand, keySnapLookThird, keySnapLookSecond,
                keyPreview, keySendWaypointToParty, keyDRShowInPrac));
        list.addAll(Arrays.asList(autoTextKeyBindings));
        return list;
    }

    /**
     * Appends the bindings to the game's key binding list, once; later calls do nothing.
     */
    public static void register() {
        if (registered) return;
        GameSettings settings = Minecraft.getMinecraft().gameSettings;
        // The game keeps its bindings in a fixed-size array, so the array is copied to a list,
        // added to, and written back whole.
        List<KeyBinding> all = new ArrayList<>(Arrays.asList(settings.keyBindings));
        for (KeyBinding binding : getKeyBindings()) {
            // contains() skips a binding that is already in the array, so the game's list never
            // holds the same binding twice.
            if (!all.contains(binding)) all.add(binding);
        }
        settings.keyBindings = all.toArray(new KeyBinding[0]);
        registered = true;
    }
}
