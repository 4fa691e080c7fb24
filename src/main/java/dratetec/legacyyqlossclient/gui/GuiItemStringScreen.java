/*
 * Edits one string setting of a mod in a single text field. initGui fills the field from the
 * setting. Done or Enter writes the field text back with setSetting and returns to prevGui, while
 * Cancel returns without saving. Key repeat is turned on in initGui and off again in onGuiClosed.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;

import org.lwjglx.input.Keyboard;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.util.Langs;

public class GuiItemStringScreen extends GuiScreen {
    public GuiScreen prevGui;
    public Mod mod;
    public String setting;
    public GuiTextField text;

    public GuiItemStringScreen(GuiScreen prevGui, Mod mod, String setting) {
        this.prevGui = prevGui;
        this.mod = mod;
        this.setting = setting;
    }

    @Override
    public void updateScreen() {
        // text is created in initGui, so this relies on initGui having run first; the call keeps
        // the cursor blinking.
        text.updateCursorCounter();
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.buttonList.add(new GuiButton(975001, width / 2 - 100, height / 6 + 144, I18n.format("gui.cancel")));
        this.buttonList.add(new GuiButton(975000, width / 2 - 100, height / 6 + 168, I18n.format("gui.done")));
        text = new GuiTextField(975002, mc.fontRendererObj, width / 2 - 100, height / 6 + 72, 200, 20);
        // No length cap, so a long stored value loads without being cut short.
        text.setMaxStringLength(Integer.MAX_VALUE);
        // The cast requires the setting to hold a String.
        text.setText((String) mod.getSetting(setting));
        text.setFocused(true);
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // Forwarding the click lets the field move its cursor or take focus.
        text.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 975000) {
            mod.setSetting(setting, text.getText());
            mc.displayGuiScreen(prevGui);
            return;
        }
        if (button.id == 975001) {
            mc.displayGuiScreen(prevGui);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) throws IOException {
        super.keyTyped(typedChar, keyCode);
        // Enter is never passed to the field; the text is saved as it stands.
        if (keyCode == Keyboard.KEY_RETURN) {
            mod.setSetting(setting, text.getText());
            mc.displayGuiScreen(prevGui);
        } else {
            text.textboxKeyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        text.drawTextBox();
        // Label sits at y + 58, just above the field at y + 72.
        drawCenteredString(mc.fontRendererObj, Langs.guiEnterString(), width / 2 - 82, height / 6 + 58, 0xFFE0E0E0);
    }

}
