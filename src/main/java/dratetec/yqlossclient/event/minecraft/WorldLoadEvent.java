/*
 * Marks that a world has been loaded; carries no data.
 */
package dratetec.yqlossclient.event.minecraft;

import dratetec.yqlossclient.event.Event;

public class WorldLoadEvent extends Event {
    public static class Load extends WorldLoadEvent {
    }
}
