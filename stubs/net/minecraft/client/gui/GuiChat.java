// Stand-in for Minecraft's GuiChat: the chat screen; Enter sends what was typed and closes it.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {
    public GuiTextField inputField = new GuiTextField();

    public GuiChat() {
    }

    public GuiChat(String defaultText) {
        inputField.setText(defaultText);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 28) {
            String message = inputField.getText().trim();
            if (!message.isEmpty()) sendChatMessage(message, true);
            mc.displayGuiScreen(null);
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        fontRendererObj.drawString(inputField.getText(), 4, height - 12, 0xE0E0E0, false);
    }
}
