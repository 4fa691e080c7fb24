/*
 * Places screen elements by anchor and offset and converts those placements into plain pixels. at
 * removes the element anchor given the element's size, rel adds the screen anchor at the current
 * scaled resolution, and abs combines both for the point itself; the arithmetic helpers only touch
 * the offset. Every method returns a new ScreenPos and none writes this one's fields.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

/**
 * A point on the scaled screen, kept as two anchors and an offset in scaled pixels. The screen
 * anchor picks a point of the screen and the rect anchor a point of the element placed there; the
 * element is drawn so that its rect anchor lies at the screen anchor plus (x, y). So (4, 4, 0, 0)
 * centres an element on the screen and (0, 0, 10, 20) puts its top-left corner at pixel (10, 20).
 * Anchors 0 and 0 make a plain pixel position, which is what mouse positions and the positions
 * handed to renderers use.
 */
public class ScreenPos {
    /**
     * Maps a width and height to the anchor's point inside them.
     */
    public interface Anchor {
        Pair<Double, Double> apply(double width, double height);
    }

    /**
     * Index k is column k % 3 (left, centre, right) and row k / 3 (top, middle, bottom): 0 is the
     * top-left corner, 4 the centre and 8 the bottom-right corner.
     */
    public static final Anchor[] ANCHORS = new Anchor[9];

    static {
        for (int i = 0; i < ANCHORS.length; i++) {
            // E.g. index 5: fx = 2 / 2 = 1 and fy = 1 / 2 = 0.5, the middle of the right edge.
            final double fx = (i % 3) / 2.0D;
            final double fy = (i / 3) / 2.0D;
            // fx and fy are copied into finals for each index, since the lambda cannot read the
            // changing i.
            ANCHORS[i] = (width, height) -> new Pair<>(width * fx, height * fy);
        }
    }

    public int anchorScreen;
    public int anchorRect;
    public double x;
    public double y;

    public ScreenPos(int anchorScreen, int anchorRect, double x, double y) {
        this.anchorScreen = anchorScreen;
        this.anchorRect = anchorRect;
        this.x = x;
        this.y = y;
    }

    /**
     * The top-left corner of an element of the given scaled size placed here. The screen anchor is
     * kept, the rect anchor becomes 0.
     */
    public ScreenPos at(double width, double height) {
        Pair<Double, Double> rect = ANCHORS[anchorRect].apply(width, height);
        // E.g. rect anchor 4 with a 100 by 50 element at offset (0, 0) gives (-50, -25): half the
        // element left of and above the screen anchor.
        return new ScreenPos(anchorScreen, 0, x - rect.first, y - rect.second);
    }

    /**
     * The same point measured from the top-left corner of the screen, at the current scaled
     * resolution. The rect anchor is kept.
     */
    public ScreenPos rel() {
        // A screen anchor of 0 adds nothing, so no ScaledResolution is built.
        if (anchorScreen == 0) return new ScreenPos(0, anchorRect, x, y);
        ScaledResolution sr = new ScaledResolution(Minecraft.getMinecraft());
        Pair<Double, Double> screen = ANCHORS[anchorScreen].apply(sr.getScaledWidth(), sr.getScaledHeight());
        // E.g. anchor 8 on a 480 by 270 scaled screen with offset (-10, -10) gives (470, 260).
        return new ScreenPos(0, anchorRect, screen.first + x, screen.second + y);
    }

    /**
     * The point itself in screen pixels, both anchors 0.
     */
    public ScreenPos abs() {
        // at with size 0 only drops the rect anchor, because every anchor maps 0 by 0 to (0, 0);
        // the offset is unchanged.
        return at(0, 0).rel();
    }

    /**
     * Moves the offset by other's offset; the anchors stay.
     */
    public ScreenPos adj(ScreenPos other) {
        return new ScreenPos(anchorScreen, anchorRect, x + other.x, y + other.y);
    }

    /**
     * The offset minus other's offset; the anchors stay. Two mouse positions give the drag
     * between them.
     */
    public ScreenPos diff(ScreenPos other) {
        return new ScreenPos(anchorScreen, anchorRect, x - other.x, y - other.y);
    }

    /**
     * Multiplies the offset. For a position with both anchors 0 this is the same point in a space
     * scaled by 1 / factor, e.g. inside GlStateManager.scale(2, 2, 1) use scale(0.5).
     */
    public ScreenPos scale(double factor) {
        return new ScreenPos(anchorScreen, anchorRect, x * factor, y * factor);
    }

    /**
     * Screen pixel column and row of the point, rounded down.
     */
    public int ix() {
        return (int) Math.floor(abs().x);
    }

    public int iy() {
        return (int) Math.floor(abs().y);
    }

    /**
     * Whether point lies in the width by height box whose top-left corner is pos, edges included.
     */
    public static boolean posIn(ScreenPos pos, double width, double height, ScreenPos point) {
        // abs drops the rect anchor without moving the point, so pos should already be a top-left
        // corner, e.g. from at(width, height).
        ScreenPos p = pos.abs();
        ScreenPos q = point.abs();
        // Edges count as inside: a 10 by 10 box at (0, 0) holds (10, 10).
        return p.x <= q.x && q.x <= p.x + width && p.y <= q.y && q.y <= p.y + height;
    }

    /**
     * "screenAnchor,rectAnchor,x,y", e.g. "4,4,0.0,0.0". valueOf reads it back.
     */
    @Override
    public String toString() {
        return anchorScreen + "," + anchorRect + "," + x + "," + y;
    }

    /**
     * Used by StringUtil to read saved settings. Anchors outside 0 to 8 or a wrong piece count
     * throw.
     */
    public static ScreenPos valueOf(String string) {
        // split drops trailing empty pieces, so "4,4,0.0," has three and is refused.
        String[] pieces = string.split(",");
        if (pieces.length != 4) throw new IllegalArgumentException("Bad screen position: " + string);
        int anchorScreen = Integer.parseInt(pieces[0].trim());
        int anchorRect = Integer.parseInt(pieces[1].trim());
        if (anchorScreen < 0 || anchorScreen >= ANCHORS.length || anchorRect < 0 || anchorRect >= ANCHORS.length)
            throw new IllegalArgumentException("Bad screen anchors: " + string);
        // A non-numeric piece makes parseInt or parseDouble throw NumberFormatException, which is
        // an IllegalArgumentException too.
        return new ScreenPos(anchorScreen, anchorRect, Double.parseDouble(pieces[2].trim()), Double.parseDouble(pieces[3].trim()));
    }
}
