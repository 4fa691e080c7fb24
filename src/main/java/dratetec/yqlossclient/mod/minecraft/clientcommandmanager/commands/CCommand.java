/*
 * Runs chat-context commands locally: the "c" client command wraps its text in a chat-context
 * event sent under the player's own profile name.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand;
import dratetec.yqlossclient.type.Arguments;

public class CCommand extends SimpleClientCommand {
    public CCommand(Client client) {
        super(client, "c");
    }

    @Override
    public void execute(Arguments arguments) {
        // Handlers see the source tag "forward_command", so handlers that check for
        // "hypixel_party" skip it.
        new ChatContextReceiveEvent("forward_command", client.game.session().profile().name(), arguments.str(1)) {
            @Override
            public void reply(String message) {
                print("§6Response: §r" + message);
            }
        }.call(client.eventManager);
    }
}
