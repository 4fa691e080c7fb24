/*
 * Carries a chat message with its channel and sender, and gives handlers three ways to answer:
 * print it locally, send it to the server, or reply, which picks party, guild or private chat from
 * source.
 */
package dratetec.yqlossclient.event.client;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Event;

/**
 * A chat message that may hold a "!" command, with where it came from: source names the channel
 * (for example "hypixel_party", "hypixel_guild", "hypixel_private" or "forward_command") and
 * sender the player who wrote it.
 */
public class ChatContextReceiveEvent extends Event {
    public final String source;
    public final String sender;
    public final String message;

    public ChatContextReceiveEvent(String source, String sender, String message) {
        this.source = source;
        this.sender = sender;
        this.message = message;
    }

    /**
     * Shown to the user only.
     */
    public void print(String message) {
        Client.CLIENT.game.chat().printMessage(message);
    }

    /**
     * Sent to the server as the user, past the client commands.
     */
    public void send(String message) {
        Client.CLIENT.game.chat().sendDirectly(message);
    }

    /**
     * Answers on the channel the message came from: party and guild chat, or a private message to
     * the sender. A source with no channel back prints the answer instead.
     */
    public void reply(String message) {
        // A null source throws NullPointerException, because a String switch calls hashCode on it.
        // Sources not listed, such as "forward_command", get the answer printed.
        switch (this.source) {
            case "hypixel_party":
                this.send("/pc " + message);
                break;
            case "hypixel_guild":
                this.send("/gc " + message);
                break;
            case "hypixel_private":
                // For example, a reply "ok" goes out as "/msg <sender> ok".
                this.send(String.format("/msg %s %s", this.sender, message));
                break;
            default:
                this.print(message);
        }
    }
}
