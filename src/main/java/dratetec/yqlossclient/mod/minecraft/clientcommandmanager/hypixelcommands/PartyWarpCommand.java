/*
 * The "warp" chat-context command warps the party on a party-chat request, either at once or after
 * a tick delay read from options. At most one pending TaskDelay is held in task, guarded by LOCK,
 * so repeated requests share one warp, and PartyWarpCancelCommand can remove it through
 * cancelTask.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.minecraft.TickEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.schedule.Schedule;
import dratetec.yqlossclient.schedule.Task;
import dratetec.yqlossclient.schedule.TaskDelay;
import dratetec.yqlossclient.type.Arguments;

public class PartyWarpCommand extends SimpleChatContextCommand {
    /**
     * Guards task across the chat handler, the scheduled run and cancelTask.
     */
    private final Object LOCK = new Object();
    private final Schedule schedule;
    private volatile Task task;

    public PartyWarpCommand(Client client) {
        super(client, "warp");
        this.schedule = client.scheduleManager.newSchedule();
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        if (!"hypixel_party".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_warp()) {
            return;
        }

        // The delay is in ticks at 20 per second, so 60 prints 3.00 seconds.
        int delay = LegacyOptions.SKB_cmds_warp_time();
        event.print(String.format("§d§n%s§b requested a party warp. Warping in %.2f seconds!", event.sender,
                                  delay / 20.0D));

        synchronized (LOCK) {
            if (delay == 0) {
                event.send("/party warp");
            } else {
                // While a warp is pending, later requests print their notice but neither add a
                // task nor restart the timer.
                if (task == null) {
                    task = new TaskDelay(schedule, delay) {
                        @Override
                        public void run(TickEvent tick) {
                            // The warp is sent through the event of the request that created the
                            // task. The slot is then cleared so a later request can schedule a new
                            // warp.
                            event.send("/party warp");
                            synchronized (LOCK) {
                                task = null;
                            }
                        }
                    };
                    schedule.addTask(task);
                }
            }
        }
    }

    public boolean cancelTask() {
        synchronized (LOCK) {
            if (task != null) {
                schedule.cancelTask(task);
                task = null;
                return true;
            } else {
                return false;
            }
        }
    }
}
