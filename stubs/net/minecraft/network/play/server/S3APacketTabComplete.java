// Stand-in for Minecraft's S3APacketTabComplete: the server's completions for a Tab request.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.network.play.INetHandlerPlayClient;

public class S3APacketTabComplete implements Packet<INetHandlerPlayClient> {
    private final String[] matches;

    public S3APacketTabComplete(String[] matches) {
        this.matches = matches;
    }

    public String[] getMatches() {
        return matches;
    }

    @Override
    public void processPacket(INetHandlerPlayClient handler) {
        handler.handleTabComplete(this);
    }
}
