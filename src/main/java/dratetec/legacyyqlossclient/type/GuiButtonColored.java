/*
 * A button whose centred label text and colour come from getString and getColor, which subclasses
 * override; by default the label is empty.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

public class GuiButtonColored extends GuiButton {
    public GuiButtonColored(int buttonId, int x, int y, int widthIn, int heightIn) {
        super(buttonId, x, y, widthIn, heightIn, "");
    }

    public String getString() {
        return "";
    }

    public int getColor() {
        // Light yellow while hovered and light grey otherwise, read again on every draw.
        return hovered ? 0xffffffa0 : 0xffe0e0e0;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        super.drawButton(mc, mouseX, mouseY);
        if (visible) {
            this.drawCenteredString(mc.fontRendererObj, getString(), this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, getColor());
        }
    }
}
