/*
 * Groups the two load moments as subclasses of one event type; neither carries any data.
 */
package dratetec.yqlossclient.event.minecraft;

import dratetec.yqlossclient.event.Event;

public class GameLoadEvent extends Event {
    /**
     * The game has finished starting.
     */
    public static class Load extends GameLoadEvent {
    }

    /**
     * The game's resources have been (re)loaded.
     */
    public static class Reload extends GameLoadEvent {
    }
}
