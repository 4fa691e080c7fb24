/*
 * Immutable placement value whose transform turns the parent's free space into a top-left corner
 * and passes the scale through unchanged for the caller to apply.
 */
package dratetec.yqlossclient.type;

/**
 * Placement of a widget inside its parent. The anchors are fractions of the free space (0 puts the
 * widget at the left or top edge, 1 at the right or bottom edge) and the offsets are added in
 * parent units.
 */
public class Position {
    public final double anchorX;
    public final double anchorY;
    public final double offsetX;
    public final double offsetY;
    public final Fraction scale;

    public Position(double anchorX, double anchorY, double offsetX, double offsetY, Fraction scale) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }

    public Position(double anchorX, double anchorY, double offsetX, double offsetY) {
        // The default scale is exactly 1/1.
        this(anchorX, anchorY, offsetX, offsetY, new Fraction(1L));
    }

    /**
     * Takes the space left over in the parent and returns the top-left corner with the scale.
     * Example: anchor (0.5, 1), offset (0, -8) and free space (100, 60) give (50, 52).
     */
    public Tuple2<Vector2, Fraction> transform(Vector2 free) {
        // The offset is added after anchoring and is not scaled here: anchor (1, 0), offset (-4,
        // 4) and free space (200, 100) give (196, 4).
        return new Tuple2<>(new Vector2(this.anchorX * free.a + this.offsetX, this.anchorY * free.b + this.offsetY), this.scale);
    }
}
