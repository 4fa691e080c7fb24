// Stand-in for Minecraft's Gui: drawing helpers for screens and the overlay, in scaled pixels.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

public class Gui {
    /** How far in front what this draws lies. */
    public float zLevel;

    /**
     * Fills the rectangle with the colour (0xAARRGGBB).
     */
    public static void drawRect(int left, int top, int right, int bottom, int color) {
        if (left > right) {
            int swap = left;
            left = right;
            right = swap;
        }
        if (top > bottom) {
            int swap = top;
            top = bottom;
            bottom = swap;
        }
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
        Tessellator tessellator = Tessellator.getInstance();
        WorldRenderer worldRenderer = tessellator.getWorldRenderer();
        worldRenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        worldRenderer.pos(left, bottom, 0.0D).endVertex();
        worldRenderer.pos(right, bottom, 0.0D).endVertex();
        worldRenderer.pos(right, top, 0.0D).endVertex();
        worldRenderer.pos(left, top, 0.0D).endVertex();
        tessellator.draw();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /**
     * A line one pixel high from startX to endX, both ends included.
     */
    protected void drawHorizontalLine(int startX, int endX, int y, int color) {
        if (endX < startX) {
            int swap = startX;
            startX = endX;
            endX = swap;
        }
        drawRect(startX, y, endX + 1, y + 1, color);
    }

    /**
     * A line one pixel wide between startY and endY, both ends left out.
     */
    protected void drawVerticalLine(int x, int startY, int endY, int color) {
        if (endY < startY) {
            int swap = startY;
            startY = endY;
            endY = swap;
        }
        drawRect(x, startY + 1, x + 1, endY, color);
    }

    /**
     * The text with its middle at x, with a shadow.
     */
    public void drawCenteredString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
    }

    /**
     * A part of the bound texture, which is taken to be 256 by 256 pixels.
     */
    public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height) {
        float unit = 1.0F / 256.0F;
        Tessellator tessellator = Tessellator.getInstance();
        WorldRenderer worldRenderer = tessellator.getWorldRenderer();
        worldRenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        worldRenderer.pos(x, y + height, zLevel).tex(textureX * unit, (textureY + height) * unit).endVertex();
        worldRenderer.pos(x + width, y + height, zLevel).tex((textureX + width) * unit, (textureY + height) * unit).endVertex();
        worldRenderer.pos(x + width, y, zLevel).tex((textureX + width) * unit, textureY * unit).endVertex();
        worldRenderer.pos(x, y, zLevel).tex(textureX * unit, textureY * unit).endVertex();
        tessellator.draw();
    }
}
