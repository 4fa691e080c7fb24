/*
 * Maps between a view value in 0..1 and a thumb on a track: getPositionLength turns the value and
 * visible ratio into the thumb's start and length, and onSlide turns a thumb start back into a
 * value. Wheel scrolling goes through both, then calls onUpdate. Subclasses supply the track
 * length, the ratio and the storage of the value.
 */
package dratetec.yqlossclient.gui.component;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.FrameWidget;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.type.Tuple2;
import dratetec.yqlossclient.type.Vector2;

/**
 * A scroll bar over a view of part of some content. The thumb is as long, relative to the track,
 * as the visible part is to the whole, and sits where the view is; sliding it moves the view.
 * Subclasses lay out the track and thumb along one axis.
 */
public abstract class SliderWidget extends FrameWidget {
    /**
     * Part of a page that one step of the mouse wheel moves.
     */
    private static final double SCROLL_STEP = 0.25;

    public SliderWidget(Client client, Widget parent) {
        super(client, parent);
    }

    /**
     * Length of the track, in this widget's units.
     */
    protected abstract double getTotalLength();

    /**
     * The visible part of the content over the whole of it; 1 or more when all of it fits.
     */
    protected abstract double getVisibleRatio();

    /**
     * Where the view is, from 0 at the start of the content to 1 at its end.
     */
    protected abstract double getValue();

    protected abstract void setValue(double value);

    /**
     * Called when a slide has ended, for example when the mouse is released.
     */
    protected void onUpdate() {
    }

    /**
     * The thumb's start along the track and its length. Example: a track of 100 showing a quarter
     * of the content, at value 0.5, gives (37.5, 25).
     */
    protected Tuple2<Double, Double> getPositionLength() {
        double total = getTotalLength();
        double length = total * visibleRatio();
        // The thumb's start moves over the track minus its own length, so value 1 puts its end at
        // the track's end.
        return new Tuple2<>((total - length) * clamp(getValue()), length);
    }

    /**
     * Moves the thumb's start to position along the track, kept within the track.
     */
    protected void onSlide(double position) {
        // free is how far the thumb's start can move. Example: track 100 and ratio 0.25 give 75,
        // and a position of 30 sets value 0.4.
        double free = getTotalLength() * (1 - visibleRatio());
        // With everything visible free is 0, and the value is pinned to 0 rather than divided by
        // it.
        setValue(free <= 0 ? 0 : clamp(position / free));
    }

    @Override
    public void onMouseScroll(Vector2 mouse, double scroll) {
        // Every mouse event arrives here, with 0 when the wheel did not turn. The wheel turned up
        // gives a positive scroll, which moves toward the start.
        if (scroll == 0) return;

        Tuple2<Double, Double> positionLength = getPositionLength();
        // Example: a thumb at 37.5 of length 25 and one notch up (scroll 1) moves to 31.25, a
        // quarter of a thumb length.
        onSlide(positionLength.a - scroll * positionLength.b * SCROLL_STEP);
        // A wheel step counts as a finished slide, so onUpdate runs for each one.
        onUpdate();
    }

    /**
     * Nothing to show counts as all of it fitting.
     */
    private double visibleRatio() {
        double ratio = getVisibleRatio();
        return Double.isNaN(ratio) ? 1 : clamp(ratio);
    }

    /**
     * NaN counts as 0.
     */
    private static double clamp(double value) {
        return value > 0 ? Math.min(value, 1) : 0;
    }
}
