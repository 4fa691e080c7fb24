// Stand-in for Minecraft's EnumChatFormatting: the section-sign codes.
package net.minecraft.util;

import java.util.regex.Pattern;

public enum EnumChatFormatting {
    RED('c', 12);

    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    private final char code;
    private final int colorIndex;

    EnumChatFormatting(char code, int colorIndex) {
        this.code = code;
        this.colorIndex = colorIndex;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String getTextWithoutFormattingCodes(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }
}
