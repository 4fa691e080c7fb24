/*
 * Keeps two bounded queues of arrival times: world time packets feed the server queue and each
 * client tick feeds the client queue, each trimmed to the last SAMPLES entries. rate turns a queue
 * into intervals per second; for the server this is scaled by the 20 ticks each packet stands for
 * and capped at 20. The tps chat command answers with the server rate once two packets have come
 * since the last world load, and prints both rates.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.network.play.server.S03PacketTimeUpdate;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.minecraft.TickEvent;
import dratetec.yqlossclient.event.minecraft.WorldLoadEvent;
import dratetec.yqlossclient.event.torefactor.PacketReceiveEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleChatContextCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;

/**
 * Measures ticks per second. The server sends the world time once every 20 of its ticks, so the
 * time between those packets gives the server's rate; the client's own rate counts its ticks.
 * Both are averaged over the last SAMPLES arrivals.
 */
public class TicksPerSecondCommand extends SimpleChatContextCommand implements Listener {
    /**
     * 11 arrivals give 10 intervals to average.
     */
    private static final int SAMPLES = 11;
    private static final double SERVER_TICKS_PER_UPDATE = 20;
    private static final double MAX_TPS = 20;

    /**
     * Arrival times in milliseconds, oldest first. Packets may come on the network thread, so both
     * are used only while holding them.
     */
    private final Deque<Long> serverTimes = new ArrayDeque<>();
    private final Deque<Long> clientTimes = new ArrayDeque<>();

    public TicksPerSecondCommand(Client client) {
        super(client, "tps");
        // Registering here is what feeds both queues; without it the command would always report
        // not measured.
        client.eventManager.register(this);
    }

    @Subscribe
    public void onPacketReceive(PacketReceiveEvent event) {
        if (event.packet instanceof S03PacketTimeUpdate) {
            add(serverTimes);
        }
    }

    @Subscribe
    public void onTick(TickEvent.Pre event) {
        add(clientTimes);
    }

    @Subscribe
    public void onWorldLoad(WorldLoadEvent.Load event) {
        // A new world may be on another server, and the gap while joining is no server lag.
        synchronized (serverTimes) {
            // Only the server queue is cleared; the client tick rate carries over to the new
            // world.
            serverTimes.clear();
        }
    }

    private static void add(Deque<Long> times) {
        synchronized (times) {
            times.addLast(System.currentTimeMillis());
            while (times.size() > SAMPLES) times.removeFirst();
        }
    }

    /**
     * Intervals per second over the kept arrivals, or 0 with fewer than two.
     */
    private static double rate(Deque<Long> times) {
        synchronized (times) {
            if (times.size() < 2) return 0;
            long elapsed = times.getLast() - times.getFirst();
            // Example: 11 arrivals spanning 10000 ms give 10 * 1000 / 10000 = 1 per second, a
            // server rate of 20 TPS. Equal first and last times give 0 rather than a division by
            // zero.
            return elapsed <= 0 ? 0 : (times.size() - 1) * 1000.0 / elapsed;
        }
    }

    /**
     * True once two world time updates have come in since the world was loaded.
     */
    public boolean isTPSReady() {
        synchronized (serverTimes) {
            return serverTimes.size() >= 2;
        }
    }

    /**
     * At most 20: a burst of late packets does not make the server faster than it runs.
     */
    public double getServerTPS() {
        return Math.min(MAX_TPS, rate(serverTimes) * SERVER_TICKS_PER_UPDATE);
    }

    public double getClientTPS() {
        return rate(clientTimes);
    }

    @Override
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments) {
        // Not available from the GUI source, as for ping.
        if ("gui".equals(event.source)) {
            return;
        }

        // With the option off there is no answer at all, neither printed nor replied.
        if (!LegacyOptions.SKB_cmds_enable_serverstats()) {
            return;
        }

        if (!isTPSReady()) {
            // Each message comes in two forms: a coloured one to print and a plain one to reply
            // with.
            event.print("§bTPS: §cnot measured yet");
            event.reply("TPS: not measured yet");
            return;
        }

        double tps = getServerTPS();
        // One decimal place each; the client rate is only printed, never replied.
        event.print(String.format("§bTPS: §d§n%.1f§b (client %.1f)", tps, getClientTPS()));
        event.reply(String.format("TPS: %.1f", tps));
    }
}
