// Stand-in for ViaVersion's ProtocolPipelineImpl: the protocol chain of one connection.
package com.viaversion.viaversion.protocol;

import com.viaversion.viaversion.api.connection.UserConnection;

public class ProtocolPipelineImpl {
    private final UserConnection connection;

    public ProtocolPipelineImpl(UserConnection connection) {
        this.connection = connection;
    }
}
