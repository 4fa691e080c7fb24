/*
 * An Event subclass with no fields or behaviour of its own.
 */
package dratetec.legacyyqlossclient.event.impl;

import dratetec.legacyyqlossclient.event.Event;

public class TickEvent extends Event {
    public TickEvent() {
        super();
    }
}
