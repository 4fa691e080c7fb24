/*
 * Answers the waypoint chat command with the player's block coordinates when the option is on and
 * a player exists, printing who asked and replying with the coordinates.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

/**
 * Shares the player's position as a waypoint, in the same "x: , y: , z: " form as the legacy
 * send-waypoint key.
 */
public class WaypointShareCommand extends SimpleChatContextCommand {
    public WaypointShareCommand(Client client) {
        super(client, "waypoint");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        // Ignored from the gui source, as the other chat commands here are.
        if ("gui".equals(event.source)) {
            return;
        }

        // An off option gives no answer, not even a local print.
        if (!LegacyOptions.SKB_cmds_enable_waypoint()) {
            return;
        }

        EntityPlayerSP player = Minecraft.getMinecraft().thePlayer;

        // Without a player there is no position to share.
        if (player == null) {
            return;
        }

        event.print(String.format("§d§n%s§b requested your waypoint.", event.sender));
        // The int casts truncate toward zero, as the legacy key does.
        event.reply(String.format("x: %d, y: %d, z: %d", (int) player.posX, (int) player.posY, (int) player.posZ));
    }
}
