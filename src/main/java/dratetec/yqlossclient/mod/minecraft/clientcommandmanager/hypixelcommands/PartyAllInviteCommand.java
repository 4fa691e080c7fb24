/*
 * The "allinv" chat-context command toggles the party all-invite setting when the request comes
 * from party chat and its option is enabled.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

public class PartyAllInviteCommand extends SimpleChatContextCommand {
    public PartyAllInviteCommand(Client client) {
        super(client, "allinv");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        // Requests from any other source are ignored.
        if (!"hypixel_party".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_allinvite()) {
            return;
        }

        // The requester is named locally, then "/party setting allinvite" goes out through the
        // event.
        event.print(String.format("§d§n%s§b requested an all invite toggle.", event.sender));
        event.send(String.format("/party setting allinvite", event.sender));
    }
}
