/*
 * The "inv" chat-context command invites the players listed after the command name when the
 * request comes from party chat and its option is on.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

public class PartyInviteOtherCommand extends SimpleChatContextCommand {
    public PartyInviteOtherCommand(Client client) {
        super(client, "inv");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        if (!"hypixel_party".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_invite()) {
            return;
        }
        // Names are split on runs of whitespace: "p1  p2" prints "p1, p2" and sends "/party invite
        // p1 p2". A leading space would add an empty first name.
        String[] players = arguments.str(1).split("\\s+");
        event.print(String.format("§d§n%s§b requested a party invite to %s.", event.sender,
                                  String.join(", ", players)));
        event.send(String.format("/party invite %s", String.join(" ", players)));
    }
}
