// Stand-in for ViaVersion's UserConnectionImpl: a connection over a netty channel.
package com.viaversion.viaversion.connection;

import com.viaversion.viaversion.api.connection.UserConnection;

import io.netty.channel.Channel;

public class UserConnectionImpl implements UserConnection {
    private final Channel channel;
    private final boolean clientSide;

    public UserConnectionImpl(Channel channel, boolean clientSide) {
        this.channel = channel;
        this.clientSide = clientSide;
    }
}
