// Stand-in for Minecraft's EntityRenderer: the camera. It draws no world; it sets up the view the
// GUI is drawn in and holds the map renderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.MapItemRenderer;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.opengl.GL11;

public class EntityRenderer {
    /** Where the camera is, from the eyes of the entity viewed from (the modified game's addition). */
    public static double cameraPositionX;
    public static double cameraPositionY;
    public static double cameraPositionZ;

    private final Minecraft mc;
    private final MapItemRenderer theMapItemRenderer = new MapItemRenderer();

    public EntityRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public MapItemRenderer getMapItemRenderer() {
        return theMapItemRenderer;
    }

    /**
     * The GUI's view: one unit a scaled pixel, from the top left corner.
     */
    public void setupOverlayRendering() {
        ScaledResolution resolution = new ScaledResolution(mc);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, resolution.getScaledWidth(), resolution.getScaledHeight(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
    }
}
