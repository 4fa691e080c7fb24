// Stand-in for Minecraft's ChatComponentText: plain chat text, section codes kept in the text.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getFormattedText() {
        return text;
    }

    @Override
    public String getUnformattedText() {
        return EnumChatFormatting.getTextWithoutFormattingCodes(text);
    }
}
