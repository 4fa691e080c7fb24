/*
 * Draws a health readout: health over maximum in red at (x, y), and, when absorption is nonzero,
 * the absorption count in gold, right-aligned so that it ends at x + width.
 */
package dratetec.legacyyqlossclient.util;

import net.minecraft.client.renderer.GlStateManager;

import dratetec.legacyyqlossclient.Registry;

public class HealthRender {
    public static void render(int x, int y, int width, int health, int maxhealth, int absorption) {
        // The colour is reset to opaque white before and after drawing, so the text neither picks
        // up nor leaves a tint from other draws.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        String line1_left = String.format("\u00a7c%d/%d", health, maxhealth);
        String line1_right = String.format("\u00a76%d", absorption);

        Registry.mc.fontRendererObj.drawString(line1_left, x, y, 0xFFFFFFFF);

        if (absorption != 0) {
            Registry.mc.fontRendererObj.drawString(line1_right, x + width - Registry.mc.fontRendererObj.getStringWidth(line1_right), y, 0xFFFFFFFF);
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
