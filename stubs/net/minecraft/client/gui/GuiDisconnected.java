// Stand-in for Minecraft's GuiDisconnected: the screen shown when the server dropped the game,
// with the reason and a button back to the screen before.
package net.minecraft.client.gui;

import java.io.IOException;

public class GuiDisconnected extends GuiScreen {
    public final GuiScreen parentScreen;
    /** The server that was left (the modified game's addition). */
    public String host;
    public int port;
    private final String reason;

    public GuiDisconnected(GuiScreen parentScreen, String reason, String host, int port) {
        this.parentScreen = parentScreen;
        this.reason = reason;
        this.host = host;
        this.port = port;
    }

    @Override
    public void initGui() {
        // The button sits at a fixed height; Minecraft's puts it below however many lines the
        // message wraps to.
        buttonList.add(new GuiButton(0, width / 2 - 100, height / 2 + 30, "Back to server list"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 0) mc.displayGuiScreen(parentScreen);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRendererObj, reason, width / 2, height / 2 - 10, 0xAAAAAA);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
