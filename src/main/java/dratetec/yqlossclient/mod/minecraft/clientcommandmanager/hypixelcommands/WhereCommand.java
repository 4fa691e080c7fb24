/*
 * Answers the where chat command from the client's stored locraw value: when it is a Map, the
 * reply joins every key and value with commas; otherwise the location is reported unknown.
 * Requests from the gui source, and all requests while the option is off, get no answer.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import java.util.Map;
import java.util.StringJoiner;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

/**
 * Tells where the player is on Hypixel, from the server's answer to /locraw.
 */
public class WhereCommand extends SimpleChatContextCommand {
    public WhereCommand(Client client) {
        super(client, "where");
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        if ("gui".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_where()) {
            return;
        }

        Object locraw = client.hypixelLocation.locraw;

        // instanceof is false for null, so a missing answer takes this branch too.
        if (!(locraw instanceof Map)) {
            event.print(String.format("§d§n%s§b asked where you are, but the location is not known yet.", event.sender));
            event.reply("Location unknown");
            return;
        }

        // Every field of the answer, in its order, e.g. "server: mini12A, gametype: SKYBLOCK,
        // mode: hub, map: Hub".
        StringJoiner where = new StringJoiner(", ");
        ((Map<?, ?>) locraw).forEach((key, value) -> where.add(key + ": " + value));

        event.print(String.format("§d§n%s§b asked where you are.", event.sender));
        // Keys and values go through string concatenation, so a null value shows as "null".
        event.reply(where.toString());
    }
}
