/*
 * Forwards to the hsluv library's HUSLColorConverter, giving callers one local entry point for the
 * conversion.
 */
package dratetec.yqlossclient.util;

import org.hsluv.HUSLColorConverter;

/**
 * HSLuv colour space, a perceptually uniform take on HSL.
 */
public class HSLUV {
    /**
     * {hue 0-360, saturation 0-100, lightness 0-100} to {red, green, blue}, each 0-1.
     */
    public static double[] hsluvToRgb(double[] hsluv) {
        return HUSLColorConverter.hsluvToRgb(hsluv);
    }
}
