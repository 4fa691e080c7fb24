// Stand-in for ViaMCP's MCPVLBPipeline: the Via handler a connection's netty pipeline gets.
package de.florianmichael.viamcp;

import com.viaversion.viaversion.api.connection.UserConnection;

import io.netty.channel.ChannelInboundHandlerAdapter;

public class MCPVLBPipeline extends ChannelInboundHandlerAdapter {
    private final UserConnection connection;

    public MCPVLBPipeline(UserConnection connection) {
        this.connection = connection;
    }
}
