/*
 * Carries a .help topic to handlers; plain ".help" gives an empty topic.
 */
package dratetec.yqlossclient.event.client;

import dratetec.yqlossclient.event.Event;

/**
 * A help request from .help: topic is the text after ".help ", e.g. "print" or "".
 */
public class HelpClientCommandEvent extends Event {
    public final String topic;

    public HelpClientCommandEvent(String topic) {
        this.topic = topic;
    }
}
