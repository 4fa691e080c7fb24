/*
 * Drawing helpers for HUDs and screens, all static and without state of their own. Each method
 * resolves pos.abs() and adds its own x and y, so the shapes of one HUD share an origin.
 * drawBorder is four drawRect calls, drawStringDefault combines drawRect with getStringsWidth, and
 * every texture overload ends in drawTexturePart. Each method sets the GL state it needs itself
 * instead of relying on what earlier drawing left.
 */
package dratetec.legacyyqlossclient.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.Pair;
import dratetec.legacyyqlossclient.type.ScreenPos;

/**
 * Drawing helpers for HUDs and screens. Every method takes the element's position and draws at
 * that position plus (x, y), in the current GL space, so a HUD drawn under
 * GlStateManager.scale passes its position already divided by the scale. Positions may be
 * fractional.
 */
public class Render {
    /**
     * Height of one text line, including the pixel between lines.
     */
    public static final int LINE_HEIGHT = 10;
    /**
     * Space between the text of drawStringDefault and the edge of its background.
     */
    public static final int PADDING = 2;

    private static FontRenderer font() {
        return Minecraft.getMinecraft().fontRendererObj;
    }

    /**
     * Fills a w by h rectangle with the colour's current (animated) value. Fully transparent
     * colours draw nothing.
     */
    public static void drawRect(ScreenPos pos, double x, double y, double w, double h, Color color) {
        Color c = color.getColor();
        // Zero or negative sizes draw nothing too, e.g. drawBorder with h 1 asks for sides h - 2 =
        // -1 high, which are skipped.
        if (c.a <= 0 || w <= 0 || h <= 0) return;
        ScreenPos p = pos.abs();
        double left = p.x + x, top = p.y + y;
        GlStateManager.enableBlend();
        GlStateManager.disableTexture2D();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // The vertex format carries positions only, so the colour is set once for the whole quad
        // here, and it is reset to white at the end so later textured drawing is not tinted.
        c.color();
        Tessellator tess = Tessellator.getInstance();
        WorldRenderer wr = tess.getWorldRenderer();
        wr.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        wr.pos(left, top + h, 0.0D).endVertex();
        wr.pos(left + w, top + h, 0.0D).endVertex();
        wr.pos(left + w, top, 0.0D).endVertex();
        wr.pos(left, top, 0.0D).endVertex();
        tess.draw();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * A one-pixel frame just inside the w by h box.
     */
    public static void drawBorder(ScreenPos pos, double x, double y, double w, double h, Color color) {
        // The rows span the full width while the sides start one pixel lower and are h - 2 high,
        // so no corner is drawn twice and translucent corners are not darker; with h 5 the rows
        // are at y and y + 4 and the sides cover y + 1 to y + 3.
        drawRect(pos, x, y, w, 1, color);
        drawRect(pos, x, y + h - 1, w, 1, color);
        drawRect(pos, x, y + 1, 1, h - 2, color);
        drawRect(pos, x + w - 1, y + 1, 1, h - 2, color);
    }

    /**
     * One line of text with its top-left corner at (x, y), without shadow.
     */
    public static void drawString(ScreenPos pos, double x, double y, String text, Color color) {
        ScreenPos p = pos.abs();
        GlStateManager.enableBlend();
        // The false flag draws without the shadow that drawStringDefault uses.
        font().drawString(text, (float) (p.x + x), (float) (p.y + y), color.getColorAttr(), false);
        GlStateManager.disableBlend();
    }

    /**
     * Widest line of a text that may hold several lines split by "\n".
     */
    public static int getStringsWidth(String text) {
        int width = 0;
        // A limit of -1 keeps trailing empty strings, so "a\n" is two lines; empty lines measure 0
        // and do not change the width, and an empty text gives 0.
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, font().getStringWidth(line));
        }
        return width;
    }

    /**
     * The HUD text style: the text, with shadow, on a background that reaches PADDING pixels past
     * it on every side. "\n" starts a new line. line is the index of a box stacked below earlier
     * ones, each box of one line being LINE_HEIGHT + 2 * PADDING - 1 high. Returns the width and
     * the bottom of the box, both measured from pos.
     */
    public static Pair<Integer, Integer> drawStringDefault(ScreenPos pos, int line, String text, Color textColor, Color bgColor) {
        // Split the same way as getStringsWidth, so a trailing "\n" adds an empty line to the
        // height.
        String[] lines = text.split("\n", -1);
        int width = getStringsWidth(text) + 2 * PADDING;
        int height = lines.length * LINE_HEIGHT - 1 + 2 * PADDING;
        int top = line * (LINE_HEIGHT - 1 + 2 * PADDING);
        // The background goes down first so the text is drawn over it.
        drawRect(pos, 0, top, width, height, bgColor);
        ScreenPos p = pos.abs();
        int color = textColor.getColorAttr();
        GlStateManager.enableBlend();
        for (int i = 0; i < lines.length; i++) {
            font().drawString(lines[i], (float) (p.x + PADDING), (float) (p.y + top + PADDING + i * LINE_HEIGHT), color, true);
        }
        GlStateManager.disableBlend();
        return new Pair<>(width, top + height);
    }

    /**
     * Draws the u, v, w, h part of a 256 by 256 texture, pixel for pixel, like
     * Gui.drawTexturedModalRect.
     */
    public static void drawTexture(ResourceLocation texture, ScreenPos pos, int x, int y, int u, int v, int w, int h) {
        float texel = 1.0F / 256.0F;
        // One texel is 1/256, so u 16 and w 16 map to 0.0625 through 0.125.
        drawTexturePart(texture, pos, x, y, w, h, u * texel, v * texel, (u + w) * texel, (v + h) * texel);
    }

    /**
     * Draws the whole texture stretched to w by h.
     */
    public static void drawTexture(ResourceLocation texture, ScreenPos pos, int x, int y, int w, int h) {
        drawTextureDouble(texture, pos, x, y, w, h);
    }

    public static void drawTextureDouble(ResourceLocation texture, ScreenPos pos, double x, double y, double w, double h) {
        drawTexturePart(texture, pos, x, y, w, h, 0.0D, 0.0D, 1.0D, 1.0D);
    }

    private static void drawTexturePart(ResourceLocation texture, ScreenPos pos, double x, double y, double w, double h, double u0, double v0, double u1, double v1) {
        ScreenPos p = pos.abs();
        double left = p.x + x, top = p.y + y;
        Minecraft.getMinecraft().getTextureManager().bindTexture(texture);
        GlStateManager.enableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // White, so the texture shows its own colours whatever colour earlier drawing left set.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        Tessellator tess = Tessellator.getInstance();
        WorldRenderer wr = tess.getWorldRenderer();
        wr.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        // v1 goes on the bottom corners and v0 on the top ones, so the image stays upright with y
        // growing downward.
        wr.pos(left, top + h, 0.0D).tex(u0, v1).endVertex();
        wr.pos(left + w, top + h, 0.0D).tex(u1, v1).endVertex();
        wr.pos(left + w, top, 0.0D).tex(u1, v0).endVertex();
        wr.pos(left, top, 0.0D).tex(u0, v0).endVertex();
        tess.draw();
        GlStateManager.disableBlend();
    }

    /**
     * An item as in an inventory slot (16 by 16), with its glint, count and damage bar. A null
     * stack draws nothing.
     */
    public static void drawItem(ScreenPos pos, double x, double y, ItemStack stack) {
        if (stack == null) return;
        ScreenPos p = pos.abs();
        Minecraft mc = Minecraft.getMinecraft();
        GlStateManager.pushMatrix();
        // The item renderer takes whole pixels, so the fractional position goes on the matrix.
        GlStateManager.translate(p.x + x, p.y + y, 0.0D);
        RenderHelper.enableGUIStandardItemLighting();
        // Drawn at 0, 0 because the translation already carries the position.
        mc.getRenderItem().renderItemAndEffectIntoGUI(stack, 0, 0);
        mc.getRenderItem().renderItemOverlays(mc.fontRendererObj, stack, 0, 0);
        RenderHelper.disableStandardItemLighting();
        GlStateManager.popMatrix();
    }
}
