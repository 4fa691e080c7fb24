// Stand-in for Minecraft's INetHandlerPlayClient: what handles the packets the server sends.
package net.minecraft.network.play;

import net.minecraft.network.INetHandler;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.network.play.server.S03PacketTimeUpdate;
import net.minecraft.network.play.server.S2APacketParticles;
import net.minecraft.network.play.server.S3APacketTabComplete;
import net.minecraft.network.play.server.S45PacketTitle;

/**
 * Only five of Minecraft's packet handlers are declared here.
 */
public interface INetHandlerPlayClient extends INetHandler {
    void handleChat(S02PacketChat packet);

    void handleParticles(S2APacketParticles packet);

    void handleTabComplete(S3APacketTabComplete packet);

    void handleTimeUpdate(S03PacketTimeUpdate packet);

    void handleTitle(S45PacketTitle packet);
}
