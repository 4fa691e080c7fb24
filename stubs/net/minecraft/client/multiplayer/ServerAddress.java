// Stand-in for Minecraft's ServerAddress: a server's host and port.
package net.minecraft.client.multiplayer;

public class ServerAddress {
    private final String ipAddress;
    private final int serverPort;

    public ServerAddress(String address, int port) {
        this.ipAddress = address;
        this.serverPort = port;
    }

    /**
     * The real getIP gives IDN.toASCII of the host; here the host comes back as given.
     */
    public String getIP() {
        return ipAddress;
    }

    public int getPort() {
        return serverPort;
    }
}
