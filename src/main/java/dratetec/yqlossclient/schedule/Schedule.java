/*
 * Holds one group's tasks and runs them when its manager ticks it. addTask stores the task and
 * also registers the schedule again, because the manager drops schedules that end a tick empty.
 * Tasks usually leave through cancelTask, called from Task.onStop.
 */
package dratetec.yqlossclient.schedule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.TickEvent;

/**
 * A group of tasks. Adding a task adds the schedule to its manager, which then ticks it
 * once per game tick.
 */
public class Schedule {
    public final ScheduleManager manager;
    /**
     * Copy-on-write, so a task may add or cancel tasks, itself included, while the tick runs.
     */
    private final List<Task> tasks = new CopyOnWriteArrayList<>();

    public Schedule(ScheduleManager manager) {
        this.manager = manager;
    }

    /**
     * Adding a task that is already waiting does nothing.
     */
    public void addTask(Task task) {
        if (!this.tasks.contains(task)) {
            this.tasks.add(task);
        }
        // This runs even when the task was already present, so a schedule that was dropped comes
        // back; the manager ignores repeats.
        this.manager.addSchedule(this);
    }

    public boolean isEmpty() {
        return this.tasks.isEmpty();
    }

    /**
     * The task will not run again. Canceling a task that is not waiting does nothing.
     */
    public void cancelTask(Task task) {
        this.tasks.remove(task);
    }

    protected void tick(TickEvent event) {
        // The loop walks a snapshot, so a task added now first runs on the next tick, and a task
        // canceled by an earlier task still ticks once more in this loop.
        for (Task task : this.tasks) {
            try {
                task.tick(event);
            } catch (Exception e) {
                // A failing task is dropped, so it does not fail again on every tick.
                Client.error("Task %s failed and was canceled", task);
                Client.error(e);
                this.cancelTask(task);
            }
        }
    }
}
