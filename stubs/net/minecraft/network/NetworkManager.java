// Stand-in for Minecraft's NetworkManager: the connection to a server, which may be encrypted
// (as on an online-mode server).
package net.minecraft.network;

public class NetworkManager {
    private boolean isEncrypted;

    public void enableEncryption() {
        this.isEncrypted = true;
    }

    public boolean getIsencrypted() {
        return isEncrypted;
    }
}
