// Stand-in for Minecraft's ScaledResolution: the GUI's size in scaled pixels. The scale factor is
// the largest whole factor (up to the GUI scale setting, when it is not auto) that leaves at least
// 320 by 240 scaled pixels.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;
    private final int scaleFactor;

    public ScaledResolution(Minecraft mc) {
        int width = mc.displayWidth;
        int height = mc.displayHeight;
        int limit = mc.gameSettings.guiScale == 0 ? Integer.MAX_VALUE : mc.gameSettings.guiScale;
        int factor = 1;
        while (factor < limit && width / (factor + 1) >= 320 && height / (factor + 1) >= 240) factor++;
        // Unlike the game, this stub never lowers the factor for the Unicode font; the game, when
        // that font is in use, takes an odd factor above 1 down by one.
        this.scaleFactor = factor;
        this.scaledWidth = (int) Math.ceil(width / (double) factor);
        this.scaledHeight = (int) Math.ceil(height / (double) factor);
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }
}
