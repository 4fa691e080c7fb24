/*
 * The "ptme" chat-context command sends a party transfer to the player who asked, provided the
 * request comes from party chat and its option is on.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

public class PartyTransferMeCommand extends SimpleChatContextCommand {
    public PartyTransferMeCommand(Client client) {
        super(client, "ptme");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        if (!"hypixel_party".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_transfer()) {
            return;
        }
        event.print(String.format("§d§n%s§b requested a party transfer.", event.sender));
        // The transfer target is event.sender, so the command goes out as "/party transfer
        // <sender>".
        event.send(String.format("/party transfer %s", event.sender));
    }
}
