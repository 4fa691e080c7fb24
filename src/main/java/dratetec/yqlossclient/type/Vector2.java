/*
 * Immutable 2D value used for positions, sizes and scale factors, where every operation returns a
 * new vector. The constructors take primitives, so the boxed fields are never null when arithmetic
 * unboxes them.
 */
package dratetec.yqlossclient.type;

/**
 * Immutable 2D vector. The components are boxed because callers read them both as double and
 * through doubleValue().
 */
public class Vector2 {
    public final Double a;
    public final Double b;

    public Vector2(double a, double b) {
        this.a = a;
        this.b = b;
    }

    /**
     * Both components set to the same value, e.g. a uniform scale.
     */
    public Vector2(double value) {
        this(value, value);
    }

    public Vector2 add(Vector2 other) {
        return new Vector2(this.a + other.a, this.b + other.b);
    }

    public Vector2 sub(Vector2 other) {
        return new Vector2(this.a - other.a, this.b - other.b);
    }

    /**
     * Scales both components by the same factor; per-axis scaling is Rect.scale's job.
     */
    public Vector2 mul(double factor) {
        return new Vector2(this.a * factor, this.b * factor);
    }

    public Vector2 div(double divisor) {
        // A divisor of zero gives infinities, as with any double division.
        return new Vector2(this.a / divisor, this.b / divisor);
    }

    public Vector2 neg() {
        return new Vector2(-this.a, -this.b);
    }

    /**
     * Reciprocal of each component, so scaling by inv() undoes scaling by this vector.
     */
    public Vector2 inv() {
        // (2, 4) gives (0.5, 0.25), and a zero component becomes Infinity.
        return new Vector2(1 / this.a, 1 / this.b);
    }

    public Vector3 to3(double c) {
        // Keeps a and b and appends c as the third component.
        return new Vector3(this.a, this.b, c);
    }

    @Override
    public String toString() {
        // Prints Double's text, so a vector built from 1 and 2 prints as (1.0, 2.0).
        return String.format("(%s, %s)", this.a, this.b);
    }
}
