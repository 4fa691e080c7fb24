// Stand-in for Minecraft's GuiScreen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;

public abstract class GuiScreen extends Gui {
    protected Minecraft mc;
    protected FontRenderer fontRendererObj;
    public int width;
    public int height;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRendererObj = mc.fontRendererObj;
        this.width = width;
        this.height = height;
        this.initGui();
    }

    public void initGui() {
    }

    public void updateScreen() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    }

    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.mc.displayGuiScreen(null);
        }
    }

    /**
     * A key the user typed while this screen is open (the console's way in).
     */
    public void typeKey(char typedChar, int keyCode) {
        this.keyTyped(typedChar, keyCode);
    }

    public void onGuiClosed() {
    }

    /**
     * Chat sent as the player (static in the modified game).
     */
    public static void sendChatMessage(String message, boolean addToChat) {
        ChatSendEvent.Player event = new ChatSendEvent.Player(message);
        event.call(Client.CLIENT.eventManager);
        if (!event.isCanceled) Minecraft.getMinecraft().thePlayer.sendChatMessage(message);
    }
}
