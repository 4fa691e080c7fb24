// Stand-in for ViaVersion's UserConnection: one connection whose packets Via translates.
package com.viaversion.viaversion.api.connection;

public interface UserConnection {
}
