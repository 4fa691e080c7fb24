// Stand-in for lwjglx's Display: the game's window, a GLFW window with an OpenGL context (LWJGL 3).
package org.lwjglx.opengl;

import org.lwjgl.glfw.Callbacks;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

public class Display {
    private static long window = 0;
    private static int width;
    private static int height;

    public static void create(int width, int height, String title) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        GLFW.glfwDefaultWindowHints();
        window = GLFW.glfwCreateWindow(width, height, title, 0, 0);
        if (window == 0) throw new IllegalStateException("GLFW could not open a window");
        Display.width = width;
        Display.height = height;
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        GLFW.glfwSwapInterval(0);
        Keyboard.create();
        Mouse.create();
    }

    public static long getWindow() {
        return window;
    }

    public static int getWidth() {
        return width;
    }

    /**
     * Stays the height passed to create even after the window is resized, which GLFW's default
     * hints allow; LWJGL 2 reports the current size instead.
     */
    public static int getHeight() {
        return height;
    }

    public static boolean isCloseRequested() {
        return GLFW.glfwWindowShouldClose(window);
    }

    public static void update() {
        GLFW.glfwSwapBuffers(window);
        GLFW.glfwPollEvents();
    }

    public static void destroy() {
        GL.setCapabilities(null);
        Callbacks.glfwFreeCallbacks(window);
        GLFW.glfwDestroyWindow(window);
        GLFW.glfwTerminate();
        window = 0;
    }
}
