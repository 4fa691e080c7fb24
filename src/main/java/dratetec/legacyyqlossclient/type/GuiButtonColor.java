/*
 * Draws a standard button with a filled colour swatch in its centre, framed by a one-pixel border
 * in bgColor; subclasses supply the swatch colour through getColor.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

public class GuiButtonColor extends GuiButton {
    /**
     * Swatch size in pixels; odd values lose one pixel because of the integer halving below.
     */
    int colorWidth;
    int colorHeight;
    int bgColor;

    public GuiButtonColor(int buttonId, int x, int y, int widthIn, int heightIn, int colorWidth, int colorHeight, int bgColor) {
        super(buttonId, x, y, widthIn, heightIn, "");
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.bgColor = bgColor;
    }

    public int getColor() {
        // Opaque white by default.
        return -1;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        super.drawButton(mc, mouseX, mouseY);
        if (visible) {
            int cx = xPosition + width / 2;
            int cy = yPosition + height / 2;
            int lf = cx - colorWidth / 2;
            int tp = cy - colorHeight / 2;
            int rt = cx + colorWidth / 2;
            int bm = cy + colorHeight / 2;
            // The border rectangle is drawn first and is one pixel larger on each side, so the
            // swatch drawn next leaves only a thin frame showing.
            this.drawRect(lf - 1, tp - 1, rt + 1, bm + 1, bgColor);
            this.drawRect(lf, tp, rt, bm, getColor());
        }
    }
}
