/*
 * Immutable rectangle used for bounds and clipping. translate and scale move it, intersect clips
 * two rectangles with null meaning no limit, and relative and absolute convert between a parent's
 * coordinates and 0 to 1 coordinates inside it. The fields are boxed, but the constructor always
 * fills them from primitives.
 */
package dratetec.yqlossclient.type;

/**
 * Axis-aligned rectangle from corner (a, b) to corner (c, d), with y growing downwards, so (a, b)
 * is the north-west corner.
 */
public class Rect {
    public final Double a;
    public final Double b;
    public final Double c;
    public final Double d;

    public Rect(double a, double b, double c, double d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * From the origin to (width, height).
     */
    public Rect(double width, double height) {
        this(0, 0, width, height);
    }

    /**
     * size is read as width and height measured from the origin.
     */
    public Rect(Vector2 size) {
        this(size.a, size.b);
    }

    /**
     * The north and west edges are inside, the south and east edges are not.
     */
    public boolean contains(Vector2 point) {
        // Half-open, so two rectangles that share an edge never both contain a point on it:
        // (0,0)-(10,10) contains (0,0) but not (10,5).
        return this.a <= point.a && point.a < this.c && this.b <= point.b && point.b < this.d;
    }

    public Rect translate(Vector2 offset) {
        return new Rect(this.a + offset.a, this.b + offset.b, this.c + offset.a, this.d + offset.b);
    }

    public Rect scale(Vector2 factor) {
        // Scales about the origin, not about the rectangle's own corner, so (2,2)-(4,4) scaled by
        // 2 gives (4,4)-(8,8).
        return new Rect(this.a * factor.a, this.b * factor.b, this.c * factor.a, this.d * factor.b);
    }

    /**
     * Null stands for an unbounded rectangle, so intersecting with null returns the other
     * argument. An empty intersection gives null as well.
     */
    public static Rect intersect(Rect x, Rect y) {
        if (x == null) return y;
        if (y == null) return x;
        double a = Math.max(x.a, y.a);
        double b = Math.max(x.b, y.b);
        double c = Math.min(x.c, y.c);
        double d = Math.min(x.d, y.d);
        // Touching edges count as empty: (0,0)-(5,5) with (5,0)-(9,5) gives a = c = 5 and so null.
        if (a >= c || b >= d) return null;
        return new Rect(a, b, c, d);
    }

    /**
     * rect in coordinates where this rectangle runs from (0, 0) to (1, 1).
     */
    public Rect relative(Rect rect) {
        double width = this.c - this.a;
        double height = this.d - this.b;
        // With this (10,10)-(30,50) and rect (20,10)-(30,30), the result is (0.5,0)-(1,0.5). A
        // zero width or height gives infinite or NaN values.
        return new Rect((rect.a - this.a) / width, (rect.b - this.b) / height,
                (rect.c - this.a) / width, (rect.d - this.b) / height);
    }

    /**
     * Inverse of relative: maps a rectangle given in 0 to 1 coordinates onto this one.
     */
    public Rect absolute(Rect relative) {
        double width = this.c - this.a;
        double height = this.d - this.b;
        // The same example the other way round: (0.5,0)-(1,0.5) on (10,10)-(30,50) gives
        // (20,10)-(30,30).
        return new Rect(this.a + relative.a * width, this.b + relative.b * height,
                this.a + relative.c * width, this.b + relative.d * height);
    }

    /**
     * The corners use y pointing down, so the N corners are the ones with the smaller y.
     */
    public Vector2 NW() {
        return new Vector2(this.a, this.b);
    }

    public Vector2 NE() {
        return new Vector2(this.c, this.b);
    }

    public Vector2 SW() {
        return new Vector2(this.a, this.d);
    }

    public Vector2 SE() {
        return new Vector2(this.c, this.d);
    }
}
