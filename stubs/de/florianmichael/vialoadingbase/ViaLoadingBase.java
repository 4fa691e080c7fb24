// Stand-in for ViaLoadingBase: holds the protocol version connections are translated to.
package de.florianmichael.vialoadingbase;

import com.viaversion.viaversion.api.protocol.version.ProtocolVersion;

public class ViaLoadingBase {
    private static ViaLoadingBase instance;

    private final ProtocolVersion targetVersion;

    /**
     * Made by ViaMCP.create(). The target version is the system property
     * "vialoadingbase.targetVersion", 47 (no translation) when unset.
     */
    public ViaLoadingBase() {
        this.targetVersion = new ProtocolVersion(Integer.getInteger("vialoadingbase.targetVersion", 47));
        instance = this;
    }

    public static ViaLoadingBase getInstance() {
        return instance;
    }

    public ProtocolVersion getTargetVersion() {
        return targetVersion;
    }
}
