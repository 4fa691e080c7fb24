/*
 * The "priv" chat-context command toggles private games for the party when the request comes from
 * party chat and its option is enabled.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

public class PartyPrivateCommand extends SimpleChatContextCommand {
    public PartyPrivateCommand(Client client) {
        super(client, "priv");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        if (!"hypixel_party".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_private()) {
            return;
        }
        // The requester is named locally. The command that is sent takes no argument and does not
        // depend on who asked.
        event.print(String.format("§d§n%s§b requested a private games toggle.", event.sender));
        event.send("/party private");
    }
}
