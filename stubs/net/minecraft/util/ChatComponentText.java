// Stand-in for Minecraft's ChatComponentText: plain chat text, section codes kept in the text.
package net.minecraft.util;

public class ChatComponentText extends ChatComponentStyle {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getUnformattedTextForChat() {
        return text;
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "', siblings=" + siblings + ", style=" + getChatStyle() + "}";
    }
}
