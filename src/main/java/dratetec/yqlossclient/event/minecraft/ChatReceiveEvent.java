/*
 * Wraps one chat component from the server and keeps its plain text beside it, so handlers can
 * match strings without walking the component.
 */
package dratetec.yqlossclient.event.minecraft;

import net.minecraft.util.IChatComponent;

import dratetec.yqlossclient.event.Event;

/**
 * Chat from the server, before it is shown; canceling hides it.
 */
public class ChatReceiveEvent extends Event {
    public final IChatComponent component;
    /**
     * The text without its section codes.
     */
    public final String message;

    public ChatReceiveEvent(IChatComponent component) {
        this.component = component;
        this.message = component.getUnformattedText();
    }
}
