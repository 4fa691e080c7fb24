/*
 * Exponential easing measured in ticks. Callers set a destination and call update with the current
 * time, and current moves toward the destination according to the time passed since the last
 * update.
 */
package dratetec.yqlossclient.type;

import dratetec.yqlossclient.Client;

/**
 * A value that eases toward its destination over time, measured in ticks. Each tick the distance
 * left is halved, so about 97% of a change is done after 5 ticks.
 */
public class Smooth {
    /**
     * Share of the distance left after one tick; 0.5^5 = 1/32, which gives the 97%.
     */
    private static final double REMAINING_PER_TICK = 0.5;

    /**
     * Readable directly, but writing it leaves lastTicks alone, unlike setCurrent.
     */
    public double current;
    private double destination;
    private double lastTicks;

    public Smooth(Client client, double current, double destination, double ticks) {
        this.current = current;
        this.destination = destination;
        this.lastTicks = ticks;
    }

    public void setDestination(double destination) {
        // The next update eases the whole interval since the last update toward this destination,
        // including the time before this call.
        this.destination = destination;
    }

    /**
     * Jumps to value; easing goes on from there at the given time.
     */
    public void setCurrent(double value, double ticks) {
        this.current = value;
        this.lastTicks = ticks;
    }

    /**
     * Advances to the given time. Calling again with the same time changes nothing, and a time
     * earlier than the last one only resets the clock.
     */
    public void update(double ticks) {
        double elapsed = ticks - this.lastTicks;
        if (elapsed > 0) {
            // A closed form, so the result does not depend on how often update is called: going
            // from 0 toward 10 over 2 ticks gives 10 - 10 * 0.25 = 7.5, whether in one call or
            // two.
            this.current = this.destination + (this.current - this.destination) * Math.pow(REMAINING_PER_TICK, elapsed);
        }
        this.lastTicks = ticks;
    }
}
