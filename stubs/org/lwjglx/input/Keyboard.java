// Stand-in for lwjglx's Keyboard: the LWJGL 2 keyboard (key codes and an event queue) over GLFW.
// Events come from the game's window and from the console.
package org.lwjglx.input;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Deque;

import org.lwjgl.glfw.GLFW;
import org.lwjglx.opengl.Display;

/**
 * Has no isKeyDown, isRepeatEvent, getKeyName or getEventNanoseconds, which LWJGL 2's Keyboard
 * has, so a key's state shows only through events.
 */
public class Keyboard {
    public static final int KEY_NONE = 0;
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_1 = 2;
    public static final int KEY_2 = 3;
    public static final int KEY_3 = 4;
    public static final int KEY_4 = 5;
    public static final int KEY_5 = 6;
    public static final int KEY_6 = 7;
    public static final int KEY_7 = 8;
    public static final int KEY_8 = 9;
    public static final int KEY_9 = 10;
    public static final int KEY_0 = 11;
    public static final int KEY_MINUS = 12;
    public static final int KEY_EQUALS = 13;
    public static final int KEY_BACK = 14;
    public static final int KEY_TAB = 15;
    public static final int KEY_Q = 16;
    public static final int KEY_W = 17;
    public static final int KEY_E = 18;
    public static final int KEY_R = 19;
    public static final int KEY_T = 20;
    public static final int KEY_Y = 21;
    public static final int KEY_U = 22;
    public static final int KEY_I = 23;
    public static final int KEY_O = 24;
    public static final int KEY_P = 25;
    public static final int KEY_LBRACKET = 26;
    public static final int KEY_RBRACKET = 27;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_A = 30;
    public static final int KEY_S = 31;
    public static final int KEY_D = 32;
    public static final int KEY_F = 33;
    public static final int KEY_G = 34;
    public static final int KEY_H = 35;
    public static final int KEY_J = 36;
    public static final int KEY_K = 37;
    public static final int KEY_L = 38;
    public static final int KEY_SEMICOLON = 39;
    public static final int KEY_APOSTROPHE = 40;
    public static final int KEY_GRAVE = 41;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_BACKSLASH = 43;
    public static final int KEY_Z = 44;
    public static final int KEY_X = 45;
    public static final int KEY_C = 46;
    public static final int KEY_V = 47;
    public static final int KEY_B = 48;
    public static final int KEY_N = 49;
    public static final int KEY_M = 50;
    public static final int KEY_COMMA = 51;
    public static final int KEY_PERIOD = 52;
    public static final int KEY_SLASH = 53;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_MULTIPLY = 55;
    public static final int KEY_LMENU = 56;
    public static final int KEY_SPACE = 57;
    public static final int KEY_CAPITAL = 58;
    public static final int KEY_F1 = 59;
    public static final int KEY_F2 = 60;
    public static final int KEY_F3 = 61;
    public static final int KEY_F4 = 62;
    public static final int KEY_F5 = 63;
    public static final int KEY_F6 = 64;
    public static final int KEY_F7 = 65;
    public static final int KEY_F8 = 66;
    public static final int KEY_F9 = 67;
    public static final int KEY_F10 = 68;
    public static final int KEY_NUMLOCK = 69;
    public static final int KEY_SCROLL = 70;
    public static final int KEY_NUMPAD7 = 71;
    public static final int KEY_NUMPAD8 = 72;
    public static final int KEY_NUMPAD9 = 73;
    public static final int KEY_SUBTRACT = 74;
    public static final int KEY_NUMPAD4 = 75;
    public static final int KEY_NUMPAD5 = 76;
    public static final int KEY_NUMPAD6 = 77;
    public static final int KEY_ADD = 78;
    public static final int KEY_NUMPAD1 = 79;
    public static final int KEY_NUMPAD2 = 80;
    public static final int KEY_NUMPAD3 = 81;
    public static final int KEY_NUMPAD0 = 82;
    public static final int KEY_DECIMAL = 83;
    public static final int KEY_F11 = 87;
    public static final int KEY_F12 = 88;
    public static final int KEY_NUMPADEQUALS = 141;
    public static final int KEY_NUMPADENTER = 156;
    public static final int KEY_RCONTROL = 157;
    public static final int KEY_DIVIDE = 181;
    public static final int KEY_SYSRQ = 183;
    public static final int KEY_RMENU = 184;
    public static final int KEY_PAUSE = 197;
    public static final int KEY_HOME = 199;
    public static final int KEY_UP = 200;
    public static final int KEY_PRIOR = 201;
    public static final int KEY_LEFT = 203;
    public static final int KEY_RIGHT = 205;
    public static final int KEY_END = 207;
    public static final int KEY_DOWN = 208;
    public static final int KEY_NEXT = 209;
    public static final int KEY_INSERT = 210;
    public static final int KEY_DELETE = 211;
    public static final int KEY_LMETA = 219;
    public static final int KEY_RMETA = 220;
    public static final int KEY_APPS = 221;

    /** LWJGL 2 code of each GLFW key; 0 for keys without one. */
    private static final int[] FROM_GLFW = new int[GLFW.GLFW_KEY_LAST + 1];
    private static final String[] NAMES = new String[256];
    private static final Deque<Event> EVENTS = new ArrayDeque<>();
    private static Event current = new Event(KEY_NONE, '\0', false);
    private static boolean created = false;
    private static boolean repeatEvents = false;
    /** A held key's repeat that was dropped: its character is dropped too. */
    private static boolean droppedRepeat = false;

    static {
        int[] pairs = {
                GLFW.GLFW_KEY_ESCAPE, KEY_ESCAPE, GLFW.GLFW_KEY_1, KEY_1, GLFW.GLFW_KEY_2, KEY_2,
                GLFW.GLFW_KEY_3, KEY_3, GLFW.GLFW_KEY_4, KEY_4, GLFW.GLFW_KEY_5, KEY_5, GLFW.GLFW_KEY_6, KEY_6,
                GLFW.GLFW_KEY_7, KEY_7, GLFW.GLFW_KEY_8, KEY_8, GLFW.GLFW_KEY_9, KEY_9, GLFW.GLFW_KEY_0, KEY_0,
                GLFW.GLFW_KEY_MINUS, KEY_MINUS, GLFW.GLFW_KEY_EQUAL, KEY_EQUALS, GLFW.GLFW_KEY_BACKSPACE, KEY_BACK,
                GLFW.GLFW_KEY_TAB, KEY_TAB, GLFW.GLFW_KEY_Q, KEY_Q, GLFW.GLFW_KEY_W, KEY_W, GLFW.GLFW_KEY_E, KEY_E,
                GLFW.GLFW_KEY_R, KEY_R, GLFW.GLFW_KEY_T, KEY_T, GLFW.GLFW_KEY_Y, KEY_Y, GLFW.GLFW_KEY_U, KEY_U,
                GLFW.GLFW_KEY_I, KEY_I, GLFW.GLFW_KEY_O, KEY_O, GLFW.GLFW_KEY_P, KEY_P,
                GLFW.GLFW_KEY_LEFT_BRACKET, KEY_LBRACKET, GLFW.GLFW_KEY_RIGHT_BRACKET, KEY_RBRACKET,
                GLFW.GLFW_KEY_ENTER, KEY_RETURN, GLFW.GLFW_KEY_LEFT_CONTROL, KEY_LCONTROL,
                GLFW.GLFW_KEY_A, KEY_A, GLFW.GLFW_KEY_S, KEY_S, GLFW.GLFW_KEY_D, KEY_D, GLFW.GLFW_KEY_F, KEY_F,
                GLFW.GLFW_KEY_G, KEY_G, GLFW.GLFW_KEY_H, KEY_H, GLFW.GLFW_KEY_J, KEY_J, GLFW.GLFW_KEY_K, KEY_K,
                GLFW.GLFW_KEY_L, KEY_L, GLFW.GLFW_KEY_SEMICOLON, KEY_SEMICOLON, GLFW.GLFW_KEY_APOSTROPHE, KEY_APOSTROPHE,
                GLFW.GLFW_KEY_GRAVE_ACCENT, KEY_GRAVE, GLFW.GLFW_KEY_LEFT_SHIFT, KEY_LSHIFT,
                GLFW.GLFW_KEY_BACKSLASH, KEY_BACKSLASH, GLFW.GLFW_KEY_Z, KEY_Z, GLFW.GLFW_KEY_X, KEY_X,
                GLFW.GLFW_KEY_C, KEY_C, GLFW.GLFW_KEY_V, KEY_V, GLFW.GLFW_KEY_B, KEY_B, GLFW.GLFW_KEY_N, KEY_N,
                GLFW.GLFW_KEY_M, KEY_M, GLFW.GLFW_KEY_COMMA, KEY_COMMA, GLFW.GLFW_KEY_PERIOD, KEY_PERIOD,
                GLFW.GLFW_KEY_SLASH, KEY_SLASH, GLFW.GLFW_KEY_RIGHT_SHIFT, KEY_RSHIFT,
                GLFW.GLFW_KEY_KP_MULTIPLY, KEY_MULTIPLY, GLFW.GLFW_KEY_LEFT_ALT, KEY_LMENU,
                GLFW.GLFW_KEY_SPACE, KEY_SPACE, GLFW.GLFW_KEY_CAPS_LOCK, KEY_CAPITAL,
                GLFW.GLFW_KEY_F1, KEY_F1, GLFW.GLFW_KEY_F2, KEY_F2, GLFW.GLFW_KEY_F3, KEY_F3, GLFW.GLFW_KEY_F4, KEY_F4,
                GLFW.GLFW_KEY_F5, KEY_F5, GLFW.GLFW_KEY_F6, KEY_F6, GLFW.GLFW_KEY_F7, KEY_F7, GLFW.GLFW_KEY_F8, KEY_F8,
                GLFW.GLFW_KEY_F9, KEY_F9, GLFW.GLFW_KEY_F10, KEY_F10, GLFW.GLFW_KEY_F11, KEY_F11,
                GLFW.GLFW_KEY_F12, KEY_F12, GLFW.GLFW_KEY_NUM_LOCK, KEY_NUMLOCK, GLFW.GLFW_KEY_SCROLL_LOCK, KEY_SCROLL,
                GLFW.GLFW_KEY_KP_7, KEY_NUMPAD7, GLFW.GLFW_KEY_KP_8, KEY_NUMPAD8, GLFW.GLFW_KEY_KP_9, KEY_NUMPAD9,
                GLFW.GLFW_KEY_KP_SUBTRACT, KEY_SUBTRACT, GLFW.GLFW_KEY_KP_4, KEY_NUMPAD4, GLFW.GLFW_KEY_KP_5, KEY_NUMPAD5,
                GLFW.GLFW_KEY_KP_6, KEY_NUMPAD6, GLFW.GLFW_KEY_KP_ADD, KEY_ADD, GLFW.GLFW_KEY_KP_1, KEY_NUMPAD1,
                GLFW.GLFW_KEY_KP_2, KEY_NUMPAD2, GLFW.GLFW_KEY_KP_3, KEY_NUMPAD3, GLFW.GLFW_KEY_KP_0, KEY_NUMPAD0,
                GLFW.GLFW_KEY_KP_DECIMAL, KEY_DECIMAL, GLFW.GLFW_KEY_KP_EQUAL, KEY_NUMPADEQUALS,
                GLFW.GLFW_KEY_KP_ENTER, KEY_NUMPADENTER, GLFW.GLFW_KEY_RIGHT_CONTROL, KEY_RCONTROL,
                GLFW.GLFW_KEY_KP_DIVIDE, KEY_DIVIDE, GLFW.GLFW_KEY_PRINT_SCREEN, KEY_SYSRQ,
                GLFW.GLFW_KEY_RIGHT_ALT, KEY_RMENU, GLFW.GLFW_KEY_PAUSE, KEY_PAUSE, GLFW.GLFW_KEY_HOME, KEY_HOME,
                GLFW.GLFW_KEY_UP, KEY_UP, GLFW.GLFW_KEY_PAGE_UP, KEY_PRIOR, GLFW.GLFW_KEY_LEFT, KEY_LEFT,
                GLFW.GLFW_KEY_RIGHT, KEY_RIGHT, GLFW.GLFW_KEY_END, KEY_END, GLFW.GLFW_KEY_DOWN, KEY_DOWN,
                GLFW.GLFW_KEY_PAGE_DOWN, KEY_NEXT, GLFW.GLFW_KEY_INSERT, KEY_INSERT, GLFW.GLFW_KEY_DELETE, KEY_DELETE,
                GLFW.GLFW_KEY_LEFT_SUPER, KEY_LMETA, GLFW.GLFW_KEY_RIGHT_SUPER, KEY_RMETA, GLFW.GLFW_KEY_MENU, KEY_APPS,
        };
        for (int i = 0; i < pairs.length; i += 2) FROM_GLFW[pairs[i]] = pairs[i + 1];
        // Key names as in LWJGL 2: the constant's name without "KEY_".
        for (Field field : Keyboard.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith("KEY_")) {
                try {
                    NAMES[field.getInt(null)] = field.getName().substring(4);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    /**
     * Starts taking key and character events from the game's window.
     */
    public static void create() {
        long window = Display.getWindow();
        GLFW.glfwSetKeyCallback(window, (win, key, scancode, action, mods) -> {
            int code = key >= 0 && key < FROM_GLFW.length ? FROM_GLFW[key] : KEY_NONE;
            if (code == KEY_NONE) return;
            if (action == GLFW.GLFW_REPEAT) {
                droppedRepeat = !repeatEvents;
                if (repeatEvents) push(new Event(code, '\0', true));
            } else {
                droppedRepeat = false;
                push(new Event(code, '\0', action == GLFW.GLFW_PRESS));
            }
        });
        GLFW.glfwSetCharCallback(window, (win, codepoint) -> {
            if (droppedRepeat || codepoint > 0xFFFF) return;
            pushCharacterOfLastKey((char) codepoint);
        });
        created = true;
    }

    public static boolean isCreated() {
        return created;
    }

    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }

    /**
     * Moves to the next event; false when there is none.
     */
    public static synchronized boolean next() {
        Event event = EVENTS.poll();
        if (event == null) return false;
        current = event;
        return true;
    }

    public static int getEventKey() {
        return current.key;
    }

    public static char getEventCharacter() {
        return current.character;
    }

    public static boolean getEventKeyState() {
        return current.pressed;
    }

    /**
     * The LWJGL 2 name of a key ("RETURN"); "KEY_RETURN" is taken too. KEY_NONE when unknown.
     */
    public static int getKeyIndex(String name) {
        // Accepting a "KEY_" prefix belongs to this stub alone; LWJGL 2 gives KEY_NONE for
        // "KEY_RETURN".
        String plain = name.startsWith("KEY_") ? name.substring(4) : name;
        for (int i = 0; i < NAMES.length; i++) {
            if (plain.equals(NAMES[i])) return i;
        }
        return KEY_NONE;
    }

    /**
     * A key pressed or released, with the character it types (or '\0'): the console's way in.
     */
    public static void pushKey(int key, char character, boolean pressed) {
        push(new Event(key, character, pressed));
    }

    /**
     * A character typed without a key of its own (key KEY_NONE): the console's way in.
     */
    public static void pushCharacter(char character) {
        push(new Event(KEY_NONE, character, true));
    }

    private static synchronized void push(Event event) {
        EVENTS.add(event);
    }

    /**
     * As in LWJGL 2, a key press carries the character it types: GLFW reports the character
     * just after the press, so it joins that press when it is still waiting, else it comes alone.
     */
    private static synchronized void pushCharacterOfLastKey(char character) {
        Event last = EVENTS.peekLast();
        if (last != null && last.pressed && last.key != KEY_NONE && last.character == '\0') {
            last.character = character;
        } else {
            EVENTS.add(new Event(KEY_NONE, character, true));
        }
    }

    private static class Event {
        private final int key;
        private char character;
        private final boolean pressed;

        private Event(int key, char character, boolean pressed) {
            this.key = key;
            this.character = character;
            this.pressed = pressed;
        }
    }
}
