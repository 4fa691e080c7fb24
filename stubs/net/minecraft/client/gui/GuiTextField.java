// Stand-in for Minecraft's GuiTextField: one line of text being typed.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
