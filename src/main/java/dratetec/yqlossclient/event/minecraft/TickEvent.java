/*
 * Counts client ticks: constructing a Pre event increments the shared static counter, so one Pre
 * must be built per tick.
 */
package dratetec.yqlossclient.event.minecraft;

import dratetec.yqlossclient.event.Event;

public class TickEvent extends Event {
    /**
     * Ticks since the game started, counted at the start of each tick.
     */
    public static long currentCounter = 0;

    public static class Pre extends TickEvent {
        public Pre() {
            currentCounter++;
        }
    }
}
