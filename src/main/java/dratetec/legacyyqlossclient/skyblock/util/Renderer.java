/*
 * Draws overlays into the world with GlStateManager: filled boxes, text that turns to face the
 * viewer, and damage nametags. renderBox and renderText switch off depth testing and textures,
 * push a matrix, draw, pop it, then switch texturing, depth and lighting back on. translatePlayer
 * moves the matrix by the negative interpolated view-entity position, so coordinates drawn
 * afterwards act as world positions. renderDamageText places a label relative to the camera and
 * hands it to drawNametag, whose depth and shadow behaviour follow two modskb settings.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.Vec3;

import static org.lwjgl.opengl.GL11.*;

import dratetec.legacyyqlossclient.mod.ModManager;

public class Renderer {
    /**
     * percent 0 gives from and 1 gives to; e.g. (10, 20, 0.25) gives 12.5.
     */
    public static double interpolate(double from, double to, double percent) {
        return (from + (to - from) * percent);
    }

    /**
     * Depth testing is off, so the box shows through blocks, and alpha blending makes it
     * see-through when alpha is below 1. The end state is set to fixed values rather than
     * restored: lighting on, culling off, depth and textures on.
     */
    public static void renderBox(double x1, double y1, double z1, double x2, double y2, double z2, double red, double green, double blue, double alpha) {
        if (Minecraft.getMinecraft().theWorld == null) return;
        GlStateManager.enableCull();
        GlStateManager.cullFace(GL_BACK);
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.disableDepth();
        GlStateManager.disableLighting();
        GlStateManager.tryBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);

        GlStateManager.pushMatrix();

        GlStateManager.color(1f, 1f, 1f, 1f);
        drawBox(Tessellator.getInstance().getWorldRenderer(), Tessellator.getInstance(), x1, y1, z1, x2, y2, z2, red, green, blue, alpha);

        GlStateManager.disableBlend();

        GlStateManager.popMatrix();

        GlStateManager.color(1f, 1f, 1f, 1f);
        GlStateManager.enableTexture2D();
        GlStateManager.enableDepth();
        GlStateManager.enableLighting();
        GlStateManager.disableCull();
    }

    public static void renderText(double x, double y, double z, double size, String text, double red, double green, double blue, double alpha, double partialTicks) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.theWorld == null) return;

        GlStateManager.disableCull();
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);

        GlStateManager.pushMatrix();

        GlStateManager.disableDepth();
        GlStateManager.disableLighting();

        GlStateManager.color(1f, 1f, 1f, 1f);
        WorldRenderer renderer = Tessellator.getInstance().getWorldRenderer();
        Tessellator tessellator = Tessellator.getInstance();
        GlStateManager.translate(x, y, z);
        // size 1 gives a scale of about 0.0267 per font pixel, so the 9-pixel line is about 0.24
        // blocks tall.
        double scale = size / 37.5f;
        Entity view = mc.getRenderViewEntity();
        // Yaw and pitch are interpolated with partialTicks, like positions are, so the text keeps
        // facing the camera between ticks. The negative x and y scales flip the font's
        // downward-growing y axis so the text reads upright.
        float pitch = (float) (view.prevRotationPitch + (view.rotationPitch - view.prevRotationPitch) * partialTicks);
        GlStateManager.rotate(-(float) (view.prevRotationYaw + (view.rotationYaw - view.prevRotationYaw) * partialTicks), 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(-scale, -scale, scale);

        drawText(renderer, tessellator, text, red, green, blue, alpha);


        GlStateManager.disableBlend();

        GlStateManager.popMatrix();

        GlStateManager.color(1f, 1f, 1f, 1f);
        GlStateManager.enableTexture2D();
        GlStateManager.enableDepth();
        GlStateManager.enableLighting();
    }

    public static void translatePlayer(double partialTicks) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.theWorld == null) return;
        Entity view = mc.getRenderViewEntity();
        // The translation is not undone here, so it stays in effect until the caller pops its
        // matrix.
        GlStateManager.translate(-(view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks),
                -(view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks),
                -(view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks));
    }

    private static void drawText(WorldRenderer renderer, Tessellator tessellator, String text, double red, double green, double blue, double alpha) {
        FontRenderer fontRendererObj = Minecraft.getMinecraft().fontRendererObj;

        int stringWidth = fontRendererObj.getStringWidth(text);
        int height = 9;

        // renderText disables textures, and font glyphs need them, so texturing is switched back
        // on here.
        GlStateManager.enableTexture2D();
        // Centers the text on the origin, with 9 as the line height, in the colour given.
        int color = (int) (alpha * 255) << 24 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
        // The colour is packed as ARGB from channels in the range 0..1; e.g. alpha 1, red 1, green
        // 0.5 and blue 0 give 0xFFFF7F00. The final true draws a shadow.
        fontRendererObj.drawString(text, -stringWidth / 2.0f, -height / 2.0f, color, true);
    }

    private static void drawBox(WorldRenderer renderer, Tessellator tessellator, double x1, double y1, double z1, double x2, double y2, double z2, double red, double green, double blue, double alpha) {
        // All six faces go into one GL_QUADS batch, each drawQuad adding exactly the four vertices
        // a quad needs, and a single tessellator.draw sends them. The faces are x = x1, x = x2, y
        // = y1, y = y2, z = z1 and z = z2.
        renderer.begin(GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        drawQuad(renderer, tessellator, x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1, red, green, blue, alpha);
        drawQuad(renderer, tessellator, x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2, red, green, blue, alpha);
        drawQuad(renderer, tessellator, x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, red, green, blue, alpha);
        drawQuad(renderer, tessellator, x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1, red, green, blue, alpha);
        drawQuad(renderer, tessellator, x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1, red, green, blue, alpha);
        drawQuad(renderer, tessellator, x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2, red, green, blue, alpha);
        tessellator.draw();
    }

    private static void drawQuad(WorldRenderer renderer, Tessellator tessellator, double x1, double y1, double z1, double x2, double y2, double z2, double x3, double y3, double z3, double x4, double y4, double z4, double red, double green, double blue, double alpha) {
        renderer.pos(x1, y1, z1).color((float) red, (float) green, (float) blue, (float) alpha).endVertex();
        renderer.pos(x2, y2, z2).color((float) red, (float) green, (float) blue, (float) alpha).endVertex();
        renderer.pos(x3, y3, z3).color((float) red, (float) green, (float) blue, (float) alpha).endVertex();
        renderer.pos(x4, y4, z4).color((float) red, (float) green, (float) blue, (float) alpha).endVertex();
    }

    public static void renderDamageText(String nametag, Vec3 pos, float partialTicks, double size, int color) {
        // Only fragments with alpha above 0.1 are drawn. This alpha test, and the lighting
        // switched off at the end, are left as set.
        GlStateManager.alphaFunc(GL_GREATER, 0.1F);
        GlStateManager.pushMatrix();
        Minecraft mc = Minecraft.getMinecraft();
        Entity entity = mc.getRenderViewEntity();
        double viewX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double viewY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double viewZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        // The position is taken relative to the interpolated viewer, minus the camera offset,
        // which is added back after the scaling below.
        double x = pos.xCoord - viewX - EntityRenderer.cameraPositionX;
        double y = pos.yCoord - viewY - EntityRenderer.cameraPositionY;
        double z = pos.zCoord - viewZ - EntityRenderer.cameraPositionZ;
        double distSq = x * x + y * y + z * z;
        double distance = Math.sqrt(distSq);
        // Returns before a division by zero distance, with the matrix pushed above popped.
        if (distance == 0) {
            GlStateManager.popMatrix();
            return;
        }
        // keep far text within one block of the camera
        if (distSq > 1) {
            // Dividing by the distance puts the label at unit distance in the same direction; e.g.
            // a point 10 blocks ahead lands 1 block ahead, so far labels keep the same on-screen
            // size. Points within one block stay where they are.
            x *= 1 / distance;
            y *= 1 / distance;
            z *= 1 / distance;
        }
        GlStateManager.translate(x, y, z);
        GlStateManager.translate(EntityRenderer.cameraPositionX, EntityRenderer.cameraPositionY, EntityRenderer.cameraPositionZ);
        drawNametag(nametag, color, size);
        GlStateManager.popMatrix();
        GlStateManager.disableLighting();
    }

    public static void drawNametag(String str, int color, double size) {
        FontRenderer fontrenderer = Minecraft.getMinecraft().genshinImpactFontRenderer;
        // size 1 gives 0.016666668 × 1.6 ≈ 0.0267 per font pixel. The lift below is zero at size 1
        // and grows by that same factor for each unit of size above 1.
        float scale = (float) (0.016666668f * 1.6f * size);
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, (size - 1) * 0.016666668f * 1.6f, 0.0F);
        glNormal3f(0.0F, 1.0F, 0.0F);
        Render.rotatePers();

        GlStateManager.scale(-scale, -scale, scale);
        GlStateManager.disableLighting();
        // By default depth writes and the depth test are off, so the number shows through walls,
        // and GL_EQUAL has no effect while the test is off. override_damage_depth turns the test
        // back on with GL_LEQUAL, so nearer geometry hides the text.
        GlStateManager.depthMask(false);
        GlStateManager.disableDepth();
        GlStateManager.depthFunc(GL_EQUAL);
        if (ModManager.modskb.getSettingOn("override_damage_depth")) {
            GlStateManager.enableDepth();
            GlStateManager.depthFunc(GL_LEQUAL);
            GlStateManager.depthMask(true);
        }

        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        // override_damage_shadow picks the shadowed draw; both calls centre the text horizontally
        // on the origin.
        if (ModManager.modskb.getSettingOn("override_damage_shadow"))
            fontrenderer.drawStringWithShadow(str, -fontrenderer.getStringWidth(str) / 2.0F, 0f, color);
        else
            fontrenderer.drawStringNormal(str, -fontrenderer.getStringWidth(str) / 2.0F, 0f, color);

        // Depth state goes back to writes on, test on and GL_LEQUAL whichever branch ran; blending
        // is left enabled.
        GlStateManager.depthMask(true);
        GlStateManager.enableDepth();
        GlStateManager.depthFunc(GL_LEQUAL);

        GlStateManager.enableBlend();
        GlStateManager.color(1f, 1f, 1f, 1f);

        GlStateManager.popMatrix();
    }
}
