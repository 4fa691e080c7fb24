// Stand-in for Minecraft's NetHandlerPlayServer: a player's connection on the server. The only
// server is the integrated one, in the same game: what it sends goes straight to the client, as
// packets from the server do.
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.INetHandlerPlayServer;

import dratetec.legacyyqlossclient.util.DebugPacket;

public class NetHandlerPlayServer implements INetHandlerPlayServer {
    public final EntityPlayerMP playerEntity;

    /**
     * Becomes the player's playerNetServerHandler.
     */
    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.playerEntity = player;
        player.playerNetServerHandler = this;
    }

    @SuppressWarnings("unchecked")
    public void sendPacket(Packet packet) {
        // HOOK packet sent
        if (DebugPacket.OnSendPacket(packet)) return;
        // Handed straight to the client, where Minecraft writes it to the player's NetworkManager.
        Minecraft.getMinecraft().receivePacket(packet);
    }
}
