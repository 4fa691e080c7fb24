/*
 * Base type for scheduled work. The schedule calls tick on every game tick, and subclasses count
 * ticks there, call run when the task is due and then call onStop to leave. An override of onStop
 * that does not call super keeps the task on its schedule, which TaskTimes.reschedule depends on.
 */
package dratetec.yqlossclient.schedule;

import dratetec.yqlossclient.event.minecraft.TickEvent;

/**
 * Work that a schedule runs on game ticks. Subclasses decide when it is due; run holds the work.
 */
public abstract class Task {
    protected final Schedule schedule;

    public Task(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * The work. The event is the tick that made the task due.
     */
    public abstract void run(TickEvent event);

    /**
     * Called by the schedule on every tick while the task waits.
     */
    protected abstract void tick(TickEvent event);

    /**
     * Called after the last run. By default the task leaves its schedule.
     */
    public void onStop() {
        this.schedule.cancelTask(this);
    }
}
