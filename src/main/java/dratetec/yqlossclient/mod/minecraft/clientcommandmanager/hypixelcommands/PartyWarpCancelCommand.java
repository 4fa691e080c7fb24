/*
 * The "c" chat-context command cancels a warp that PartyWarpCommand has scheduled, when the
 * request comes from party chat and the warp option is on.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

public class PartyWarpCancelCommand extends SimpleChatContextCommand {
    public PartyWarpCancelCommand(Client client) {
        super(client, "c");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        if (!"hypixel_party".equals(event.source)) {
            return;
        }

        // It shares the warp option, so turning warps off also turns off cancelling.
        if (!LegacyOptions.SKB_cmds_enable_warp()) {
            return;
        }

        // cancelTask returns false when no warp is pending, and then nothing is printed or
        // replied. On true, the cancel is shown locally and replied through the event.
        if (client.clientCommandManager.partyWarpCommand.cancelTask()) {
            event.print(String.format("§d§n%s§b canceled the party warp!", event.sender));
            event.reply(String.format("%s canceled the party warp!", event.sender));
        }
    }
}
