// Stand-in for lwjglx's Mouse: the LWJGL 2 mouse (position from the bottom left corner, buttons,
// wheel and an event queue) over GLFW. Events come from the game's window and from the console.
package org.lwjglx.input;

import java.util.ArrayDeque;
import java.util.Deque;

import org.lwjgl.glfw.GLFW;
import org.lwjglx.opengl.Display;

public class Mouse {
    /** How far one notch of the wheel turns it, as LWJGL 2 reports it. */
    public static final int WHEEL_NOTCH = 120;

    /**
     * How the window shows the cursor (lwjglx): 1 normal, 2 hidden, 3 disabled (grabbed), after
     * GLFW's GLFW_CURSOR_NORMAL, _HIDDEN and _DISABLED. The stand-in keeps the mode the game is
     * started with (-Dlwjglx.cursorMode, normal when unset).
     */
    public static int cursorMode = Integer.getInteger("lwjglx.cursorMode", 1);

    private static final Deque<Event> EVENTS = new ArrayDeque<>();
    private static Event current = new Event(-1, false, 0, 0, 0);
    private static boolean created = false;
    private static volatile int x = 0;
    private static volatile int y = 0;

    /**
     * Starts taking button, cursor and wheel events from the game's window.
     */
    public static void create() {
        long window = Display.getWindow();
        GLFW.glfwSetMouseButtonCallback(window, (win, button, action, mods) ->
                pushButton(button, action == GLFW.GLFW_PRESS));
        GLFW.glfwSetCursorPosCallback(window, (win, xpos, ypos) ->
                pushMove((int) xpos, Display.getHeight() - 1 - (int) ypos));
        GLFW.glfwSetScrollCallback(window, (win, xoffset, yoffset) ->
                pushWheel((int) Math.round(yoffset * WHEEL_NOTCH)));
        created = true;
    }

    public static boolean isCreated() {
        return created;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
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

    /**
     * The button pressed or released (0 left, 1 right, 2 middle), -1 for a move or a wheel turn.
     */
    public static int getEventButton() {
        return current.button;
    }

    public static boolean getEventButtonState() {
        return current.pressed;
    }

    public static int getEventDWheel() {
        return current.dwheel;
    }

    public static int getEventX() {
        return current.x;
    }

    public static int getEventY() {
        return current.y;
    }

    /**
     * A button pressed or released where the cursor is: the console's way in.
     */
    public static void pushButton(int button, boolean pressed) {
        push(new Event(button, pressed, 0, x, y));
    }

    /**
     * The cursor moved to (x, y), window pixels from the bottom left corner: the console's way in.
     */
    public static void pushMove(int x, int y) {
        Mouse.x = x;
        Mouse.y = y;
        push(new Event(-1, false, 0, x, y));
    }

    /**
     * The wheel turned by dwheel (WHEEL_NOTCH a notch, up positive): the console's way in.
     */
    public static void pushWheel(int dwheel) {
        push(new Event(-1, false, dwheel, x, y));
    }

    /**
     * A click at (x, y), window pixels from the bottom left corner: a move, a press and a release.
     */
    public static void pushClick(int x, int y, int button) {
        pushMove(x, y);
        pushButton(button, true);
        pushButton(button, false);
    }

    private static synchronized void push(Event event) {
        EVENTS.add(event);
    }

    private static class Event {
        private final int button;
        private final boolean pressed;
        private final int dwheel;
        private final int x;
        private final int y;

        private Event(int button, boolean pressed, int dwheel, int x, int y) {
            this.button = button;
            this.pressed = pressed;
            this.dwheel = dwheel;
            this.x = x;
            this.y = y;
        }
    }
}
