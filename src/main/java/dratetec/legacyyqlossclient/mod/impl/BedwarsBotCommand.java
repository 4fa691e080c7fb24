/*
 * Client command and listener in one class. The instance on the event bus answers each
 * ClientCommandRegistryEvent by registering a new instance with the manager, and that new instance
 * handles the typed command by forwarding it to AutoBedwarsBot.
 */
package dratetec.legacyyqlossclient.mod.impl;

import dratetec.legacyyqlossclient.util.AutoBedwarsBot;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.client.ClientCommandRegistryEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand;
import dratetec.yqlossclient.type.Arguments;

/**
 * ".bwbot" starts the Bed Wars bot, ".bwbot off" stops it. It joins the client commands on each
 * reload as a fresh one: the manager takes its old commands off the event bus, and this one, the
 * listener, stays on it.
 */
public class BedwarsBotCommand extends SimpleClientCommand implements Listener {
    public BedwarsBotCommand(Client client) {
        super(client, "bwbot");
    }

    @Subscribe
    public void onClientCommandRegistry(ClientCommandRegistryEvent event) {
        event.manager.register(new BedwarsBotCommand(client));
    }

    @Override
    public void execute(Arguments arguments) {
        // Only off at arg(1), in any letter case, stops the bot; any other value starts it.
        if ("off".equalsIgnoreCase(arguments.arg(1))) AutoBedwarsBot.onDisable();
        else AutoBedwarsBot.onRun();
    }
}
