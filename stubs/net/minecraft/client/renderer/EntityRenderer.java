// Stand-in for Minecraft's EntityRenderer: the camera. It draws no world; it sets up the views the
// world and the GUI are drawn in and holds the map renderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.MapItemRenderer;
import net.minecraft.client.gui.ScaledResolution;

import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import dratetec.legacyyqlossclient.util.FovUtil;

public class EntityRenderer {
    /** Where the camera is, from the eyes of the entity viewed from (the modified game's addition). */
    public static double cameraPositionX;
    public static double cameraPositionY;
    public static double cameraPositionZ;

    /** The FOV of the last world view set up, in degrees. */
    public float cameraFov;

    private final Minecraft mc;
    private final MapItemRenderer theMapItemRenderer = new MapItemRenderer();

    public EntityRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public MapItemRenderer getMapItemRenderer() {
        return theMapItemRenderer;
    }

    /**
     * A tick of the camera, while a world is loaded.
     */
    public void updateRenderer() {
        // HOOK the FOV follows the player, a tick at a time
        FovUtil.Update();
    }

    /**
     * The camera's FOV in degrees: the FOV setting (or 70 where the game uses none), as the client
     * changes it.
     */
    public float getFOVModifier(float partialTicks, boolean useFOVSetting) {
        float fov = useFOVSetting ? mc.gameSettings.fovSetting : 70.0F;
        // HOOK the client's FOV
        return FovUtil.GetFov(fov, useFOVSetting, partialTicks);
    }

    /**
     * The world's view: a perspective at the camera's FOV, turned the way the player looks.
     */
    public void setupCameraTransform(float partialTicks) {
        cameraFov = getFOVModifier(partialTicks, true);
        double top = 0.05D * Math.tan(Math.toRadians(cameraFov) / 2.0D);
        double right = top * mc.displayWidth / mc.displayHeight;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glFrustum(-right, right, -top, top, 0.05D, 512.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        Entity view = mc.getRenderViewEntity();
        GL11.glRotatef(view.prevRotationPitch + (view.rotationPitch - view.prevRotationPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(view.prevRotationYaw + (view.rotationYaw - view.prevRotationYaw) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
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
