/*
 * The "schedule" command sends placeholder-filled lines to chat through one schedule registered
 * with the schedule manager. Each call builds a TaskTimes that sends either all lines or the next
 * chunk on each run and reschedules until the last chunk is out. RandomCommand reuses
 * schedule(...).
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.TickEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand;
import dratetec.yqlossclient.schedule.Schedule;
import dratetec.yqlossclient.schedule.TaskTimes;
import dratetec.yqlossclient.type.Arguments;
import dratetec.yqlossclient.util.MathUtil;

public class ScheduleCommand extends SimpleClientCommand {
    /**
     * Field initializers run after super(...), so client is already set here.
     */
    public final Schedule schedule = new Schedule(client.scheduleManager);

    public ScheduleCommand(Client client) {
        super(client, "schedule");
        this.client.scheduleManager.addSchedule(schedule);
    }

    @Override
    public void execute(Arguments arguments) {
        schedule(Integer.parseInt(arguments.arg(1)), Integer.parseInt(arguments.arg(2)),
                 Integer.parseInt(arguments.arg(3)), Integer.parseInt(arguments.arg(4)),
                 client.placeholderManager.format(arguments.str(5)).split("\n"));
    }

    public void schedule(int delay, int interval, int times, int linesPerRun, String[] lines) {
        TaskTimes task = new TaskTimes(schedule, delay, interval, times) {
            private int currentLine = 0;

            @Override
            public void run(TickEvent event) {
                if (linesPerRun <= 0) {
                    for (String s : lines) {
                        client.game.chat().sendMessage(s);
                    }
                } else {
                    final int limit = MathUtil.limit(currentLine + linesPerRun, 0, lines.length);

                    for (int i = currentLine; i < limit; ++i) {
                        client.game.chat().sendMessage(lines[i]);
                    }

                    currentLine = limit;
                }
            }

            @Override
            public void onStop() {
                if (linesPerRun <= 0) {
                    super.onStop();
                } else {
                    // The cursor resets and the task stops only after the last line is sent; until
                    // then it is rescheduled for the next chunk.
                    if (currentLine >= lines.length) {
                        currentLine = 0;
                        super.onStop();
                    } else {
                        reschedule();
                    }
                }
            }
        };

        // A delay of -1 or less sends at once on the calling thread without adding to the
        // schedule; run never reads its event, so null is passed.
        if (delay <= -1) {
            task.run(null);
            task.onStop();
        } else {
            schedule.addTask(task);
        }
    }
}
