/*
 * Immutable colour value passed between colour sources such as ExColor and ColorRect; the
 * constructor does not clamp.
 */
package dratetec.yqlossclient.type;

/**
 * Colour with every channel from 0 to 1.
 */
public class ARGB {
    public final double a;
    public final double r;
    public final double g;
    public final double b;

    public ARGB(double a, double r, double g, double b) {
        this.a = a;
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
