// Stand-in for Minecraft's FontRenderer: measures text at a fixed width per character and keeps
// the strings drawn in the current frame; it draws no glyphs.
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.util.EnumChatFormatting;

import dratetec.legacyyqlossclient.util.hypixel.NickHiderUtil;

public class FontRenderer {
    public static final int CHAR_WIDTH = 6;

    private final List<String> drawn = new CopyOnWriteArrayList<>();
    private final List<String> lastFrame = new CopyOnWriteArrayList<>();

    public int drawString(String text, float x, float y, int color, boolean shadow) {
        // HOOK the user's name hidden in the text drawn
        text = NickHiderUtil.hide(text);
        drawn.add(text);
        return (int) x + getStringWidth(text);
    }

    public int drawString(String text, int x, int y, int color) {
        return drawString(text, x, y, color, false);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return drawString(text, x, y, color, true);
    }

    /**
     * Text without a shadow, at a float position (the modified game's addition).
     */
    public int drawStringNormal(String text, float x, float y, int color) {
        return drawString(text, x, y, color, false);
    }

    public int getStringWidth(String text) {
        // Formatting codes are stripped before counting, so "§cab" measures 2 × 6 = 12, where the
        // game adds each glyph's own width.
        return text == null ? 0 : EnumChatFormatting.getTextWithoutFormattingCodes(text).length() * CHAR_WIDTH;
    }

    /**
     * Called by the game when a frame ends.
     */
    public void endFrame() {
        lastFrame.clear();
        lastFrame.addAll(drawn);
        drawn.clear();
    }

    public List<String> drawnLastFrame() {
        return lastFrame;
    }
}
