/*
 * Event that lets handlers add their client commands: each reload posts it with the manager, so a
 * handler registers its full set every time.
 */
package dratetec.yqlossclient.event.client;

import dratetec.yqlossclient.event.Event;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.ClientCommandManager;

/**
 * Posted on each reload of the client commands, after the manager has dropped its old ones; a
 * handler registers its commands with manager.
 */
public class ClientCommandRegistryEvent extends Event {
    public final ClientCommandManager manager;

    public ClientCommandRegistryEvent(ClientCommandManager manager) {
        this.manager = manager;
    }
}
