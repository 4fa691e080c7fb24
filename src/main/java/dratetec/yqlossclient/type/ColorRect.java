/*
 * Colour source for rectangles; this one gives the same ARGB at every relative position.
 */
package dratetec.yqlossclient.type;

/**
 * Colour over a rectangle, looked up by position relative to it (0 to 1 on each axis).
 */
public class ColorRect {
    private final ARGB color;

    /**
     * The same colour everywhere.
     */
    public ColorRect(ARGB color) {
        this.color = color;
    }

    /**
     * The position is ignored.
     */
    public ARGB colorAt(Vector2 relative) {
        return this.color;
    }
}
