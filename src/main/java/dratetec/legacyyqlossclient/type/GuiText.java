/*
 * Holds the place, text and colour of one label and draws it with the game's font, either from its
 * left edge or around its centre.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.gui.FontRenderer;

import dratetec.legacyyqlossclient.Registry;

/**
 * A fixed line of text on a screen, drawn with a shadow. When centered is true, x is the middle of
 * the text; otherwise it is the left edge. x and y stay as given, so callers can test the mouse
 * against them.
 */
public class GuiText {
    public int x;
    public int y;
    public String text;
    public int color;
    public boolean centered;

    public GuiText(int x, int y, String text, int color, boolean centered) {
        this.x = x;
        this.y = y;
        this.text = text;
        this.color = color;
        this.centered = centered;
    }

    public void drawText() {
        FontRenderer font = Registry.mc.fontRendererObj;
        // Half the width is taken from x each time, so a changed text stays centred.
        int left = centered ? x - font.getStringWidth(text) / 2 : x;
        font.drawStringWithShadow(text, left, y, color);
    }
}
