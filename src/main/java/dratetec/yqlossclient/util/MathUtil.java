/*
 * Clamps ints or doubles into a closed range; when min exceeds max the result is always min, e.g.
 * limit(5, 10, 0) gives 10.
 */
package dratetec.yqlossclient.util;

public class MathUtil {
    /**
     * Clamps value to [min, max].
     */
    public static int limit(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double limit(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
