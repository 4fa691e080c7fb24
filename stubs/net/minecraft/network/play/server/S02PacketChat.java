// Stand-in for Minecraft's S02PacketChat: chat from the server.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.Packet;
import net.minecraft.util.IChatComponent;

public class S02PacketChat implements Packet<NetHandlerPlayClient> {
    private final IChatComponent chatComponent;

    public S02PacketChat(IChatComponent component) {
        this.chatComponent = component;
    }

    public IChatComponent getChatComponent() {
        return chatComponent;
    }

    @Override
    public void processPacket(NetHandlerPlayClient handler) {
        handler.handleChat(this);
    }
}
