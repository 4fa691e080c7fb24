/*
 * Holds three components fixed at construction; to2 builds a Vector2 from a and b alone, leaving c
 * out.
 */
package dratetec.yqlossclient.type;

public class Vector3 {
    public final Double a;
    public final Double b;
    public final Double c;

    public Vector3(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Drops the third component.
     */
    public Vector2 to2() {
        return new Vector2(this.a, this.b);
    }
}
