/*
 * Draws a standard button with a centred label that is green when getBool is true and red
 * otherwise; subclasses override getBool and getString to bind it to a value.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

public class GuiButtonBool extends GuiButton {
    public GuiButtonBool(int buttonId, int x, int y, int widthIn, int heightIn) {
        super(buttonId, x, y, widthIn, heightIn, "");
    }

    public String getString() {
        return Boolean.toString(getBool());
    }

    public boolean getBool() {
        // The base class always reports false, so the label reads "false" in red until a subclass
        // overrides this.
        return false;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        super.drawButton(mc, mouseX, mouseY);
        if (visible) {
            // Opaque green for true and opaque red for false.
            int color = getBool() ? 0xff00ff00 : 0xffff0000;
            this.drawCenteredString(mc.fontRendererObj, getString(), this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, color);
        }
    }
}
