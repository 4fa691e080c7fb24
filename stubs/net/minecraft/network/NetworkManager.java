// Stand-in for Minecraft's NetworkManager: the connection to a server, which may be encrypted
// (as on an online-mode server). A connection made to join a server has a netty channel whose
// pipeline ends in the packet handler; the stand-in's channel is never connected, as there is no
// server, so nothing goes through it.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.DefaultThreadFactory;

import dratetec.yqlossclient.proxy.thirdparty.via.ViaLoader;

public class NetworkManager extends ChannelInboundHandlerAdapter {
    private static NioEventLoopGroup clientEventLoop;

    private boolean isEncrypted;
    private Channel channel;

    /**
     * A connection to the server at the address, with its channel's pipeline built.
     */
    public static synchronized NetworkManager createNetworkManagerAndConnect(String host, int port) {
        if (clientEventLoop == null) clientEventLoop = new NioEventLoopGroup(1, new DefaultThreadFactory("Netty Client IO", true));
        NetworkManager manager = new NetworkManager();
        manager.channel = new NioSocketChannel();
        clientEventLoop.register(manager.channel).syncUninterruptibly();
        manager.channel.pipeline().addLast("packet_handler", manager);
        // HOOK the client adds Via's handlers
        ViaLoader.pipeline(manager.channel);
        return manager;
    }

    public Channel channel() {
        return channel;
    }

    /**
     * The server has turned compression on: packets are compressed before the packet handler.
     */
    public void setCompressionTreshold(int threshold) {
        // The threshold is ignored and this handler changes nothing; Minecraft adds compressing
        // handlers for a threshold of 0 or more, removing them below.
        channel.pipeline().addBefore("packet_handler", "compress", new ChannelOutboundHandlerAdapter());
        // HOOK the client's Via handlers follow compression
        ViaLoader.compress(channel);
    }

    public void enableEncryption() {
        // Only a flag; Minecraft's takes the key and adds cipher handlers.
        this.isEncrypted = true;
    }

    public boolean getIsencrypted() {
        return isEncrypted;
    }
}
