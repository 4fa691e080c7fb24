/*
 * Listens for the pre-tick event and drives every registered schedule. Schedules join through
 * addSchedule or newSchedule, often indirectly through Schedule.addTask, and leave by themselves
 * once a tick leaves them empty.
 */
package dratetec.yqlossclient.schedule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.TickEvent;

/**
 * Runs every added schedule once per game tick, in the order they were added.
 */
public class ScheduleManager implements Listener {
    /**
     * Copy-on-write, so schedules may be added from any thread, or from a task while the tick runs.
     */
    private final List<Schedule> schedules = new CopyOnWriteArrayList<>();

    /**
     * Adding a schedule twice does nothing.
     */
    public void addSchedule(Schedule schedule) {
        if (!this.schedules.contains(schedule)) {
            this.schedules.add(schedule);
        }
    }

    /**
     * A new, empty schedule that is already added.
     */
    public Schedule newSchedule() {
        // A new schedule is empty, so onTick drops it after its first tick unless a task has been
        // added by then; a later addTask registers it again.
        Schedule schedule = new Schedule(this);
        this.addSchedule(schedule);
        return schedule;
    }

    /**
     * Only the Pre phase is subscribed, so each schedule runs once per tick rather than once per
     * phase.
     */
    @Subscribe
    public void onTick(TickEvent.Pre event) {
        // The snapshot means a schedule added or removed during this loop only affects later
        // ticks.
        for (Schedule schedule : this.schedules) {
            schedule.tick(event);
            // A schedule left with no tasks goes until a task is added to it again.
            if (schedule.isEmpty()) this.schedules.remove(schedule);
        }
    }
}
