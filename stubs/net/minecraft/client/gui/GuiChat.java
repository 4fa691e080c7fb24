// Stand-in for Minecraft's GuiChat: the chat screen. Enter sends what was typed and closes it,
// Tab asks the server to complete it, other keys edit it.
package net.minecraft.client.gui;

import net.minecraft.util.ChatComponentText;

import org.lwjglx.input.Keyboard;

import dratetec.legacyyqlossclient.event.impl.ChatTypeEvent;
import dratetec.legacyyqlossclient.util.hypixel.AutoCompleteUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.ChatCompletionEvent;

public class GuiChat extends GuiScreen {
    public GuiTextField inputField;
    private String defaultInputFieldText = "";

    public GuiChat() {
    }

    public GuiChat(String defaultText) {
        this.defaultInputFieldText = defaultText;
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        inputField = new GuiTextField(0, fontRendererObj, 4, height - 12, width - 4, 12);
        inputField.setMaxStringLength(100);
        inputField.setFocused(true);
        inputField.setText(defaultInputFieldText);
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void updateScreen() {
        inputField.updateCursorCounter();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // HOOK a key other than Tab ends the cycling through Hypixel commands
        if (keyCode != Keyboard.KEY_TAB) AutoCompleteUtil.stopComplete();
        if (keyCode == Keyboard.KEY_ESCAPE) {
            mc.displayGuiScreen(null);
        } else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            String message = inputField.getText().trim();
            if (!message.isEmpty()) sendChatMessage(message, true);
            // A screen that the message opened (a client command) stays open.
            if (mc.currentScreen == this) mc.displayGuiScreen(null);
        } else if (keyCode == Keyboard.KEY_TAB) {
            // HOOK Tab completion: Hypixel commands first, then the client's and the server's
            if (!AutoCompleteUtil.autoComplete(this)) return;
            ChatCompletionEvent event = new ChatCompletionEvent(inputField.getText().substring(0, inputField.getCursorPosition()));
            event.call(Client.CLIENT.eventManager);
            if (!event.completions.isEmpty()) onAutocompleteResponse(event.completions.toArray(new String[0]));
            if (!event.isCanceled) sendAutocompleteRequest(event.message);
        } else {
            inputField.textboxKeyTyped(typedChar, keyCode);
            // HOOK chat typed
            new ChatTypeEvent(inputField.getText(), inputField).call();
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // A click off the field unfocuses it here, and an unfocused field then ignores every key;
        // Minecraft's chat screen sets its field never to lose focus, and a click there also acts
        // on the chat line under the mouse.
        inputField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Asks the server to complete the text (public, with the text only, in the modified game).
     */
    public void sendAutocompleteRequest(String text) {
        mc.getNetHandler().addTabCompleteToSendQueue(text);
    }

    /**
     * One completion takes the place of the last word typed; several are shown in chat.
     */
    public void onAutocompleteResponse(String[] matches) {
        // Minecraft's also writes the first of several matches into the field and lets later Tab
        // presses cycle through them; here several are only listed.
        if (matches.length == 1) {
            String text = inputField.getText();
            inputField.setText(text.substring(0, text.lastIndexOf(' ') + 1) + matches[0]);
        } else if (matches.length > 1) {
            mc.ingameGUI.getChatGUI().printChatMessage(new ChatComponentText(String.join(", ", matches)));
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        inputField.drawTextBox();
    }
}
