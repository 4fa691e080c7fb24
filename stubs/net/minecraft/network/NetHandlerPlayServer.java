// Stand-in for Minecraft's NetHandlerPlayServer: a player's connection on the server. The only
// server is the integrated one, in the same game: what it sends goes straight to the client's
// packet handler.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.network.play.INetHandlerPlayServer;

public class NetHandlerPlayServer implements INetHandlerPlayServer {
    public final EntityPlayerMP playerEntity;
    private final INetHandlerPlayClient client;

    /**
     * Connects the player to the client handler, and becomes the player's playerNetServerHandler.
     */
    public NetHandlerPlayServer(EntityPlayerMP player, INetHandlerPlayClient client) {
        this.playerEntity = player;
        this.client = client;
        player.playerNetServerHandler = this;
    }

    @SuppressWarnings("unchecked")
    public void sendPacket(Packet packet) {
        packet.processPacket(client);
    }
}
