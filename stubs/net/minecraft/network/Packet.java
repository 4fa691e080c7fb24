// Stand-in for Minecraft's Packet: one message of the game's protocol.
package net.minecraft.network;

public interface Packet<T extends INetHandler> {
    void processPacket(T handler);
}
