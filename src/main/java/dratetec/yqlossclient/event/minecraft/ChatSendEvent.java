/*
 * Carries an outgoing chat message; the Player subclass marks messages typed in the chat screen,
 * so handlers can tell that case apart.
 */
package dratetec.yqlossclient.event.minecraft;

import dratetec.yqlossclient.event.Event;

/**
 * Chat about to be sent; canceling keeps it from the server.
 */
public class ChatSendEvent extends Event {
    public final String initMessage;

    public ChatSendEvent(String message) {
        this.initMessage = message;
    }

    /**
     * Sent as the player, from the chat screen.
     */
    public static class Player extends ChatSendEvent {
        public Player(String message) {
            super(message);
        }
    }
}
