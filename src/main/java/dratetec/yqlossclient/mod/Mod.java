/*
 * Base for client features: each keeps the client it was built with and is at once an option
 * holder and an event listener.
 */
package dratetec.yqlossclient.mod;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.option.ObjectWithOption;

/**
 * A part of the client that the start registers with the event bus and the OptionManager. Its
 * public fields starting with an uppercase letter are its options, saved under getRegistryName.
 */
public abstract class Mod extends ObjectWithOption implements Listener {
    protected final Client client;

    public Mod(Client client) {
        this.client = client;
    }
}
