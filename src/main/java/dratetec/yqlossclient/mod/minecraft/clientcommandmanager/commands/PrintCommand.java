/*
 * The "print" command fills placeholders in the text after its name and shows it through
 * printMessage, not through the sendMessage used for outgoing chat.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand;
import dratetec.yqlossclient.type.Arguments;

public class PrintCommand extends SimpleClientCommand {
    public PrintCommand(Client client) {
        super(client, "print");
    }

    @Override
    public void execute(Arguments arguments) {
        client.game.chat().printMessage(client.placeholderManager.format(arguments.str(1)));
    }

}
