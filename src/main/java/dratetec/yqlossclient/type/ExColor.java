/*
 * Turns a base colour plus two animation rates into a concrete ARGB for the current wall-clock
 * time, so each call can return a different value.
 */
package dratetec.yqlossclient.type;

import java.awt.Color;

/**
 * Colour with two animations. chroma turns the hue round, in full turns per second; breath fades
 * the alpha out and back in, in cycles per second. Zero turns an animation off.
 */
public class ExColor {
    public final double a;
    public final double r;
    public final double g;
    public final double b;
    public final double chroma;
    public final double breath;

    public ExColor(double a, double r, double g, double b, double chroma, double breath) {
        this.a = a;
        this.r = r;
        this.g = g;
        this.b = b;
        this.chroma = chroma;
        this.breath = breath;
    }

    /**
     * The colour at the current time.
     */
    public ARGB toARGB() {
        // Wall-clock time, so any ExColors with the same settings animate in step.
        double seconds = System.currentTimeMillis() / 1000.0;
        // Starts at full alpha and reaches zero halfway through each cycle.
        double alpha = this.a * (1 + Math.cos(2 * Math.PI * seconds * this.breath)) / 2;
        if (this.chroma == 0) return new ARGB(alpha, this.r, this.g, this.b);
        // Saturation and brightness stay, only the hue moves.
        float[] hsb = Color.RGBtoHSB(channel(this.r), channel(this.g), channel(this.b), null);
        double turns = seconds * this.chroma;
        // Only the fractional part of turns is added, which keeps the float hue small; HSBtoRGB
        // wraps hues above 1. With chroma 0.25, after 6 s the hue has moved half a turn.
        int rgb = Color.HSBtoRGB((float) (hsb[0] + turns - Math.floor(turns)), hsb[1], hsb[2]);
        // Unpacks the red, green and blue bytes of the packed int back to the 0 to 1 range; alpha
        // comes from breath, not from rgb.
        return new ARGB(alpha, (rgb >> 16 & 0xFF) / 255.0, (rgb >> 8 & 0xFF) / 255.0, (rgb & 0xFF) / 255.0);
    }

    private static int channel(double value) {
        // Clamps to 0 to 1 first, so out-of-range channels give 0 or 255; 0.5 gives 128.
        return (int) Math.round(Math.max(0, Math.min(1, value)) * 255);
    }
}
