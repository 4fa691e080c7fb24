// Stand-in for lwjglx's Mouse: the cursor over the game's window, from the bottom left corner as
// in LWJGL 2.
package org.lwjglx.input;

import org.lwjgl.glfw.GLFW;
import org.lwjglx.opengl.Display;

public class Mouse {
    private static final double[] X = new double[1];
    private static final double[] Y = new double[1];

    public static int getX() {
        GLFW.glfwGetCursorPos(Display.getWindow(), X, Y);
        return (int) X[0];
    }

    public static int getY() {
        GLFW.glfwGetCursorPos(Display.getWindow(), X, Y);
        return Display.getHeight() - 1 - (int) Y[0];
    }
}
