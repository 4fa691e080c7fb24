// Stand-in for Dungeon Rooms' WaypointUtils: draws a waypoint's name and distance in the world.
package io.github.quantizr.dungeonrooms.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;

import org.lwjgl.opengl.GL11;

public class WaypointUtils {
    /**
     * Draws the name with the distance in blocks below it, over the block's centre, facing the
     * viewer and through walls. A waypoint further than 5 blocks is drawn at 5 blocks in its
     * direction, so it keeps its size on screen.
     */
    public static void renderWaypointText(String str, BlockPos loc, float partialTicks) {
        Minecraft mc = Minecraft.getMinecraft();
        Entity viewer = mc.getRenderViewEntity();
        if (viewer == null) return;
        double x = loc.getX() + 0.5 - (viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks);
        double y = loc.getY() + 0.5 - (viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks);
        double z = loc.getZ() + 0.5 - (viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks);
        double distance = Math.sqrt(x * x + y * y + z * z);
        if (distance > 5) {
            x *= 5 / distance;
            y *= 5 / distance;
            z *= 5 / distance;
        }
        String dist = Math.round(distance) + "m";
        FontRenderer font = mc.fontRendererObj;

        GlStateManager.pushMatrix();
        GlStateManager.translate(x, y, z);
        GlStateManager.rotate(-viewer.rotationYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(viewer.rotationPitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(-0.03F, -0.03F, 0.03F);
        GlStateManager.disableLighting();
        GlStateManager.disableDepth();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1, 0);
        font.drawString(str, -font.getStringWidth(str) / 2.0F, -10.0F, 0xFFFFFFFF, true);
        font.drawString("\u00a7e" + dist, -font.getStringWidth(dist) / 2.0F, 0.0F, 0xFFFFFFFF, true);
        GlStateManager.enableDepth();
        GlStateManager.popMatrix();
    }
}
