/*
 * Keeps four Smooth values, one per channel, created on the first non-null colour. Every update
 * sets each channel's destination to the new colour, advances it to the current partial-tick time
 * and builds an ARGB from the four current values.
 */
package dratetec.yqlossclient.gui.component;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Smooth;

/**
 * A colour that eases toward the last one asked for, channel by channel, the way SmoothWidget
 * eases sizes; a widget's colour then fades between states instead of jumping.
 */
class SmoothColor {
    private final Client client;
    /**
     * All four are null until the first non-null update and are set together, so checking a alone
     * covers them all.
     */
    private Smooth a;
    private Smooth r;
    private Smooth g;
    private Smooth b;

    SmoothColor(Client client) {
        this.client = client;
    }

    /**
     * The first colour asked for is returned as it is. Null passes through and leaves the easing
     * where it was.
     */
    ARGB update(ARGB destination) {
        if (destination == null) return null;

        double ticks = LoopEvent.ticksPartial();
        // Starting each channel at its destination means the first frame shows the colour at once,
        // with no fade in from a default.
        if (this.a == null) {
            this.a = new Smooth(this.client, destination.a, destination.a, ticks);
            this.r = new Smooth(this.client, destination.r, destination.r, ticks);
            this.g = new Smooth(this.client, destination.g, destination.g, ticks);
            this.b = new Smooth(this.client, destination.b, destination.b, ticks);
        }

        return new ARGB(ease(this.a, destination.a, ticks), ease(this.r, destination.r, ticks),
                        ease(this.g, destination.g, ticks), ease(this.b, destination.b, ticks));
    }

    private static double ease(Smooth smooth, double destination, double ticks) {
        smooth.setDestination(destination);
        smooth.update(ticks);
        return smooth.current;
    }
}
