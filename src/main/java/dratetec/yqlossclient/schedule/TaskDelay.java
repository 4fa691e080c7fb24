/*
 * One-shot task built on Task's tick hook.
 */
package dratetec.yqlossclient.schedule;

import dratetec.yqlossclient.event.minecraft.TickEvent;

/**
 * Runs once, on the delay-th tick after it was added; a delay of 0 or 1 runs on the next tick.
 */
public abstract class TaskDelay extends Task {
    private int ticksLeft;

    public TaskDelay(Schedule schedule, int delay) {
        super(schedule);
        this.ticksLeft = delay;
    }

    @Override
    protected void tick(TickEvent event) {
        // The count drops before the test, so a delay of 3 skips two ticks (3 to 2, 2 to 1) and
        // runs on the third (1 to 0).
        if (--this.ticksLeft > 0) return;

        this.run(event);
        this.onStop();
    }
}
