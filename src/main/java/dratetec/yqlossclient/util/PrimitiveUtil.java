/*
 * Reads numbers from untyped values such as parsed JSON and returns the default for null or any
 * non-Number; a String such as "5" is not parsed and also gives def.
 */
package dratetec.yqlossclient.util;

public class PrimitiveUtil {
    /**
     * The value of a Number, such as a parsed JSON number, or def for anything else, null
     * included.
     */
    public static double toDoubleOr(Object object, double def) {
        return object instanceof Number ? ((Number) object).doubleValue() : def;
    }

    /**
     * As toDoubleOr; a fractional number is truncated toward zero.
     */
    public static long toLongOr(Object object, long def) {
        return object instanceof Number ? ((Number) object).longValue() : def;
    }
}
