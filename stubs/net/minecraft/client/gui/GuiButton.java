// Stand-in for Minecraft's GuiButton: a button on a screen. It draws only its label; the screen
// tells the button of clicks (mousePressed) and releases, and calls its actionPerformed.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    protected int width;
    protected int height;
    public int xPosition;
    public int yPosition;
    public String displayString;
    public int id;
    public boolean enabled = true;
    public boolean visible = true;
    /** Whether the mouse was over the button when it was last drawn. */
    protected boolean hovered;

    public GuiButton(int buttonId, int x, int y, String buttonText) {
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        this.id = buttonId;
        this.xPosition = x;
        this.yPosition = y;
        this.width = widthIn;
        this.height = heightIn;
        this.displayString = buttonText;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (!visible) return;
        hovered = isUnder(mouseX, mouseY);
        mouseDragged(mc, mouseX, mouseY);
        if (displayString != null && !displayString.isEmpty()) {
            int color = !enabled ? 0xFFA0A0A0 : hovered ? 0xFFFFFFA0 : 0xFFE0E0E0;
            drawCenteredString(mc.fontRendererObj, displayString, xPosition + width / 2, yPosition + (height - 8) / 2, color);
        }
    }

    /**
     * Called each time the button is drawn, for buttons that follow a held mouse.
     */
    protected void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
    }

    /**
     * The mouse was let go after this button was pressed.
     */
    public void mouseReleased(int mouseX, int mouseY) {
    }

    /**
     * Whether a click at this place presses the button: it is visible, enabled and under it.
     */
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return enabled && visible && isUnder(mouseX, mouseY);
    }

    /**
     * What the button does when used (the modified game's addition): nothing, unless a subclass
     * says; the screen or its rows call it.
     */
    public void onClick() {
    }

    private boolean isUnder(int mouseX, int mouseY) {
        return mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
    }
}
