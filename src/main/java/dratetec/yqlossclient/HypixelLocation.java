/*
 * Tracks the player's Hypixel location per world. Each world load clears the last answer; on
 * Hypixel it schedules a /locraw one second later and sets asked. The chat handler parses any
 * message that starts like a locraw answer, stores it, and hides it only when asked is set. Both
 * handlers share locraw, checkedLocraw and asked.
 */
package dratetec.yqlossclient;

import java.util.Map;

import com.google.gson.Gson;

import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.ChatReceiveEvent;
import dratetec.yqlossclient.event.minecraft.WorldLoadEvent;
import dratetec.yqlossclient.event.minecraft.TickEvent;
import dratetec.yqlossclient.schedule.Schedule;
import dratetec.yqlossclient.schedule.TaskDelay;

/**
 * Where the player is on Hypixel: the server's answer to /locraw, as a JSON object. The client
 * asks a second after each world load on Hypixel and hides the answer it asked for.
 */
public class HypixelLocation implements Listener {
    private static final Gson GSON = new Gson();

    /**
     * A Map parsed by Gson, so JSON numbers come back as Double; null until an answer arrives in
     * the current world.
     */
    public Object locraw = null;
    public boolean checkedLocraw = false;
    private boolean asked = false;

    @Subscribe
    public void onWorldLoad(WorldLoadEvent.Load event) {
        locraw = null;
        checkedLocraw = false;
        if (!HypixelLevelGet.isHypixel()) return;
        Schedule schedule = Client.CLIENT.scheduleManager.newSchedule();
        // 20 ticks is one second at the game's 20 ticks per second.
        schedule.addTask(new TaskDelay(schedule, 20) {
            @Override
            public void run(TickEvent event) {
                asked = true;
                Client.CLIENT.game.chat().sendDirectly("/locraw");
            }
        });
    }

    @Subscribe
    public void onChatReceive(ChatReceiveEvent event) {
        if (!event.message.startsWith("{\"server\":")) return;
        try {
            locraw = GSON.fromJson(event.message, Map.class);
            checkedLocraw = true;
            if (asked) event.setCanceled(true);
            // Cleared after any parsed answer, so at most one answer per request is hidden.
            asked = false;
        } catch (Exception e) {
            // An unreadable answer leaves locraw and checkedLocraw as they were, and the message
            // is not canceled.
            Client.warn("Unreadable /locraw answer %s", event.message);
        }
    }
}
