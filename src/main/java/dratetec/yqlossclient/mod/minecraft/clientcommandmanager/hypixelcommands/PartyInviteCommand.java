/*
 * The "p" chat-context command invites the player who asked to the party when its option is
 * enabled.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

public class PartyInviteCommand extends SimpleChatContextCommand {
    public PartyInviteCommand(Client client) {
        super(client, "p");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        // Unlike the other party commands, this one answers every source except "gui" and
        // "hypixel_party".
        if ("gui".equals(event.source) || "hypixel_party".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_party()) {
            return;
        }
        event.print(String.format("§d§n%s§b requested a party invite.", event.sender));
        // The invite targets event.sender, the name of whoever made the request.
        event.send(String.format("/party invite %s", event.sender));
    }
}
