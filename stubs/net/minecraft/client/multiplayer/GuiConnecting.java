// Stand-in for Minecraft's GuiConnecting: joining a server. There is no server: joining sets the
// address the game is on (printed as "[connect] <host>:<port>") and loads a new world at once.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Console;

public class GuiConnecting extends GuiScreen {
    /**
     * Joins the server at the address (the modified game's addition).
     */
    public static void connectTo(GuiScreen parentScreen, Minecraft mc, ServerAddress address, ServerData serverData) {
        mc.curServerHost = address.getIP();
        mc.curServerPort = address.getPort();
        Console.print("[connect] " + address.getIP() + ":" + address.getPort());
        mc.displayGuiScreen(null);
        mc.loadWorld(new WorldClient());
    }
}
