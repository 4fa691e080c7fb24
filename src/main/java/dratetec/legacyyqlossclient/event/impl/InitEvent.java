/*
 * An Event subclass that carries no data beyond what Event itself holds.
 */
package dratetec.legacyyqlossclient.event.impl;

import dratetec.legacyyqlossclient.event.Event;

public class InitEvent extends Event {
    public InitEvent() {
        super();
    }
}
