// Stand-in for Minecraft's GuiConnecting: joining a server. There is no server: joining makes the
// connection's channel (the server turns compression on at once), sets the address the game is on
// (printed as "[connect] <host>:<port>", then "[connect] pipeline <handler names>") and loads a
// new world.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Console;
import net.minecraft.network.NetworkManager;

public class GuiConnecting extends GuiScreen {
    /**
     * Joins the server at the address (the modified game's addition).
     */
    public static void connectTo(GuiScreen parentScreen, Minecraft mc, ServerAddress address, ServerData serverData) {
        mc.curServerHost = address.getIP();
        mc.curServerPort = address.getPort();
        // This joins on the calling thread and sends no handshake or login packets, while the real
        // GuiConnecting connects on its own thread and logs in first.
        NetworkManager manager = NetworkManager.createNetworkManagerAndConnect(address.getIP(), address.getPort());
        manager.setCompressionTreshold(256);
        Console.print("[connect] " + address.getIP() + ":" + address.getPort());
        Console.print("[connect] pipeline " + String.join(", ", manager.channel().pipeline().toMap().keySet()));
        // There is no server to talk to over it.
        manager.channel().close();
        mc.displayGuiScreen(null);
        mc.loadWorld(new WorldClient());
    }
}
