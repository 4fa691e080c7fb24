/*
 * Wraps the game instance to give client code three ways to put text into chat: showing it
 * locally, sending it along the chat screen's path, or handing it to the player to send. Every
 * method reads the wrapped game at call time.
 */
package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ChatComponentText;

import dratetec.yqlossclient.proxy.Proxy;

public class ChatProxy extends Proxy<Minecraft> {

    public ChatProxy(Minecraft inner) {
        super(inner);
    }

    /**
     * Shows the message in the chat box only.
     */
    public void printMessage(String message) {
        object.ingameGUI.getChatGUI().printChatMessage(new ChatComponentText(message));
    }

    /**
     * Sends as if typed in the chat screen, so client commands see it.
     */
    public void sendMessage(String message) {
        // A static call, so it does not go through the wrapped instance.
        GuiScreen.sendChatMessage(message, false);
    }

    /**
     * Sends straight to the server.
     */
    public void sendDirectly(String message) {
        // Needs a player in the world, because thePlayer is used without a check.
        object.thePlayer.sendChatMessage(message);
    }
}
