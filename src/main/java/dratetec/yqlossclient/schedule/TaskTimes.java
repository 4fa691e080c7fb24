/*
 * Repeating task that counts ticks down to each run and keeps a second count of the runs left,
 * calling onStop when that count reaches zero.
 */
package dratetec.yqlossclient.schedule;

import dratetec.yqlossclient.event.minecraft.TickEvent;

/**
 * Runs times times: first on the delay-th tick after it was added, then every interval ticks. A
 * delay or interval of 0 or 1 means the next tick; times below 1 still runs once. onStop follows
 * the last run.
 */
public abstract class TaskTimes extends Task {
    private final int interval;
    private final int times;
    private int ticksLeft;
    private int runsLeft;

    public TaskTimes(Schedule schedule, int delay, int interval, int times) {
        super(schedule);
        this.interval = interval;
        this.times = times;
        this.ticksLeft = delay;
        this.runsLeft = times;
    }

    @Override
    protected void tick(TickEvent event) {
        // Same countdown as TaskDelay. With delay 2, interval 3 and times 2, it runs on ticks 2
        // and 5 and then stops.
        if (--this.ticksLeft > 0) return;

        this.run(event);
        this.ticksLeft = this.interval;

        if (--this.runsLeft <= 0) {
            this.onStop();
        }
    }

    /**
     * Starts another round of times runs, the first one interval ticks from now, and puts the task
     * back on its schedule if it has left it. Meant to be called from onStop instead of
     * super.onStop.
     */
    public void reschedule() {
        // The next run waits interval ticks, not the original delay.
        this.ticksLeft = this.interval;
        this.runsLeft = this.times;
        // addTask ignores the task if it is still waiting, and it registers the schedule with its
        // manager again.
        this.schedule.addTask(this);
    }
}
