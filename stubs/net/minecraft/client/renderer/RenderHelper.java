// Stand-in for Minecraft's RenderHelper: the lighting items are drawn with.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void enableGUIStandardItemLighting() {
        // Only turns lighting on; Minecraft also places its item lights.
        GlStateManager.enableLighting();
    }

    public static void disableStandardItemLighting() {
        GlStateManager.disableLighting();
    }
}
