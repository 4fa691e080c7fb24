/*
 * The "help" command fires a help event for the text after its name and answers for itself only
 * when that event's first argument is empty.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.HelpClientCommandEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand;
import dratetec.yqlossclient.type.Arguments;

public class HelpCommand extends SimpleClientCommand {
    public HelpCommand(Client client) {
        super(client, "help");
    }

    @Override
    public void execute(Arguments arguments) {
        new HelpClientCommandEvent(arguments.str(1)).call(client.eventManager);
    }

    @Override
    public void onHelpClientCommand(HelpClientCommandEvent event, Arguments arguments) {
        // With an empty first argument this prints its own usage with placeholders filled;
        // otherwise the superclass handles the event.
        if (arguments.str(0).isEmpty()) {
            client.game.chat().printMessage(client.placeholderManager.format(getUsage()));
        } else {
            super.onHelpClientCommand(event, arguments);
        }
    }
}
