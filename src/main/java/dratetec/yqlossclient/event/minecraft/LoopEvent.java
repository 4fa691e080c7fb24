/*
 * Each new LoopEvent overwrites the static partial tick, so ticksPartial always reflects the frame
 * most recently posted.
 */
package dratetec.yqlossclient.event.minecraft;

import dratetec.yqlossclient.event.Event;

/**
 * Posted each frame with the part of the current tick that has passed.
 */
public class LoopEvent extends Event {
    private static double partialTicks = 0;

    public LoopEvent(double partialTicks) {
        LoopEvent.partialTicks = partialTicks;
    }

    /**
     * Time in ticks, counting the part of the current tick.
     */
    public static double ticksPartial() {
        // Example: counter 100 and partial 0.25 give 100.25.
        return TickEvent.currentCounter + partialTicks;
    }
}
