// Stand-in for Minecraft's S02PacketChat: chat from the server. Its type is 0 for chat, 1 for a
// system message and 2 for the action bar.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.util.IChatComponent;

public class S02PacketChat implements Packet<INetHandlerPlayClient> {
    private final IChatComponent chatComponent;
    private final byte type;

    public S02PacketChat(IChatComponent component) {
        this(component, (byte) 1);
    }

    public S02PacketChat(IChatComponent component, byte type) {
        this.chatComponent = component;
        this.type = type;
    }

    public IChatComponent getChatComponent() {
        return chatComponent;
    }

    public byte getType() {
        return type;
    }

    @Override
    public void processPacket(INetHandlerPlayClient handler) {
        handler.handleChat(this);
    }
}
