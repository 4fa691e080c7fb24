// Stand-in for Minecraft's NetHandlerPlayClient: the connection to the server. There is no
// server: what is sent is printed as "[server] ...", and the console hands in what the server
// sends.
package net.minecraft.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Console;
import net.minecraft.network.INetHandler;
import net.minecraft.network.play.server.S02PacketChat;

public class NetHandlerPlayClient implements INetHandler {
    private final Minecraft mc;

    public NetHandlerPlayClient(Minecraft mc) {
        this.mc = mc;
    }

    public void addToSendQueue(String chatMessage) {
        Console.print("[server] " + chatMessage);
    }

    public void handleChat(S02PacketChat packet) {
        mc.ingameGUI.getChatGUI().printChatMessage(packet.getChatComponent());
    }
}
