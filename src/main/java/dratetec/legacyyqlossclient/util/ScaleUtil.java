/*
 * Turns an integer HUD scale step into a drawing factor through a fixed table of 14 factors.
 */
package dratetec.legacyyqlossclient.util;

/**
 * Turns the scale steps that HUD settings hold (0 to 13, default 7) into drawing factors.
 */
public class ScaleUtil {
    /**
     * Step 7 is the normal size; lower steps shrink and higher steps grow.
     */
    private static final double[] SCALES = {
            0.25D, 1.0D / 3.0D, 0.5D, 2.0D / 3.0D, 0.75D, 0.8D, 0.9D,
            1.0D,
            1.25D, 1.5D, 2.0D, 2.5D, 3.0D, 4.0D
    };

    /**
     * Steps outside the table are clamped to its ends, so -1 gives 0.25 and 20 gives 4.
     */
    public static double getScale(int step) {
        if (step < 0) step = 0;
        if (step >= SCALES.length) step = SCALES.length - 1;
        // Within range the step is a plain index, e.g. 8 gives 1.25 and 3 gives 2/3.
        return SCALES[step];
    }
}
