// Stand-in for Minecraft's C01PacketChatMessage: chat (or a command) the player sends to the
// server. The stand-in's servers take it as it comes: it has nothing to process.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;
import net.minecraft.network.play.INetHandlerPlayServer;

public class C01PacketChatMessage implements Packet<INetHandlerPlayServer> {
    private final String message;

    public C01PacketChatMessage(String message) {
        // The message is kept whole; Minecraft cuts it to 100 characters.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void processPacket(INetHandlerPlayServer handler) {
    }
}
