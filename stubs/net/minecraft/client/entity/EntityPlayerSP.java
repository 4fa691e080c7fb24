// Stand-in for Minecraft's EntityPlayerSP: the user's player, whose chat goes to the server.
package net.minecraft.client.entity;

import net.minecraft.client.network.NetHandlerPlayClient;

public class EntityPlayerSP extends AbstractClientPlayer {
    public final NetHandlerPlayClient sendQueue;

    public EntityPlayerSP(NetHandlerPlayClient sendQueue) {
        this.sendQueue = sendQueue;
    }

    public void sendChatMessage(String message) {
        sendQueue.addToSendQueue(message);
    }
}
