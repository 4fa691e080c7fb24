// Stand-in for Minecraft's MathHelper.
package net.minecraft.util;

public class MathHelper {
    /**
     * The value, kept within min..max.
     */
    public static double clamp_double(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clamp_int(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
