// Stand-in for ViaVersion's ProtocolVersion: a protocol id (47 is 1.8.x).
package com.viaversion.viaversion.api.protocol.version;

public class ProtocolVersion {
    private final int version;

    public ProtocolVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
