/*
 * Wraps one incoming packet of any type; handlers test its class themselves, as
 * TicksPerSecondCommand does.
 */
package dratetec.yqlossclient.event.torefactor;

import net.minecraft.network.Packet;

import dratetec.yqlossclient.event.Event;

/**
 * A packet from the server, before the game handles it; canceling keeps it from the game.
 */
public class PacketReceiveEvent extends Event {
    public final Packet<?> packet;

    public PacketReceiveEvent(Packet<?> packet) {
        this.packet = packet;
    }
}
