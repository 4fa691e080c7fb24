package dratetec.yqlossclient.event.client;

import dratetec.yqlossclient.event.Event;

/**
 * A help request from .help: string is the topic, the text after ".help ", e.g. "print" or "".
 */
public class HelpClientCommandEvent extends Event {
    public final String string;

    public HelpClientCommandEvent(String string) {
        this.string = string;
    }
}
