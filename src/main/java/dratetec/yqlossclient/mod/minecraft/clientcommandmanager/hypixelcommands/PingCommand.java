/*
 * The "ping" chat-context command measures round-trip time by sending a tab-completion request and
 * timing the next tab-complete reply. The constructor registers the object as a listener so
 * onPacketReceive sees incoming packets. canCancel, chatEvent and completionTime carry state from
 * the request to that reply.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import net.minecraft.network.play.server.S3APacketTabComplete;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.torefactor.PacketReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

public class PingCommand extends SimpleChatContextCommand implements Listener {
    private volatile boolean canCancel = false;
    private volatile ChatContextReceiveEvent chatEvent;
    private volatile long completionTime;

    public PingCommand(Client client) {
        super(client, "ping");
        client.eventManager.register(this);
    }

    @Subscribe
    public void onPacketReceive(PacketReceiveEvent event) {
        // Only the first tab-complete packet after a request is handled here: it is canceled, the
        // flag is cleared, and the elapsed milliseconds are printed and replied.
        if (canCancel && event.packet instanceof S3APacketTabComplete) {
            event.setCanceled(true);
            canCancel = false;

            if (chatEvent != null) {
                final long millisecond = System.currentTimeMillis() - completionTime;
                chatEvent.print(String.format("§bPing: §d§n%d§b ms", millisecond));
                chatEvent.reply(String.format("Ping: %d ms", millisecond));
            }
        }
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        // Requests from the "gui" source are ignored.
        if ("gui".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_serverstats()) {
            return;
        }
        event.print("§bChecking ping...");
        LegacyOptions.send_completion_packet("/hel");
        // Only one measurement is tracked at a time; a new request overwrites the stored event and
        // start time.
        completionTime = System.currentTimeMillis();
        chatEvent = event;
        canCancel = true;
    }
}
