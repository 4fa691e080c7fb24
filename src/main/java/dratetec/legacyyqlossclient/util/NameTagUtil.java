/*
 * Draws an entity's name tag in the world. renderNameTag sets up a scaled, camera-facing matrix
 * with depth testing and depth writes off and blending on, asks getItems for the lines, and for
 * each line lets AddonApiV0 listeners take over the background and text steps before the defaults
 * run. NameTagItemName's drawing methods assume that GL state, and render() puts it back after its
 * own changes; the closing block of renderNameTag undoes the setup.
 */
package dratetec.legacyyqlossclient.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

import static org.lwjgl.opengl.GL11.*;

import dratetec.legacyyqlossclient.mod.ModManager;
import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;

/**
 * Name tags over entities. A tag is a stack of items, the first at y 0 and each further one a
 * line (10 units) higher; each item draws a translucent box and then its text. Addons may take
 * over either step of any item through AddonApiV0.
 */
public class NameTagUtil {
    /**
     * An item showing a name, centred on the tag.
     */
    public static class NameTagItemName {
        public final Entity entity;
        public final String name;
        public final int width;

        public NameTagItemName(Entity entity, String name) {
            this.entity = entity;
            this.name = name;
            this.width = Minecraft.getMinecraft().fontRendererObj.getStringWidth(name);
        }

        /**
         * A black box at a quarter opacity, one unit wider than the text on each side.
         */
        public void renderBackground(int y) {
            // Integer division truncates, so a width of 31 gives half 15: the box spans -16 to 16
            // and the text starts at -15.
            int half = width / 2;
            Tessellator tessellator = Tessellator.getInstance();
            WorldRenderer renderer = tessellator.getWorldRenderer();
            GlStateManager.disableTexture2D();
            renderer.begin(GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
            // The corners run from one unit above the line to eight below it, so the box is nine
            // units tall.
            renderer.pos(-half - 1, y - 1, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
            renderer.pos(-half - 1, y + 8, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
            renderer.pos(half + 1, y + 8, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
            renderer.pos(half + 1, y - 1, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
            tessellator.draw();
            GlStateManager.enableTexture2D();
        }

        /**
         * The text is drawn twice: faintly through walls, then fully where nothing hides it.
         */
        public void render(int y) {
            FontRenderer font = Minecraft.getMinecraft().fontRendererObj;
            // The top byte of the colour is alpha; with depth testing still off from
            // renderNameTag, this faint copy shows through blocks.
            font.drawString(name, -width / 2, y, 0x20FFFFFF);
            // Depth testing and writes go on only for the opaque copy, so it appears just where
            // nothing stands in front of the tag.
            GlStateManager.enableDepth();
            GlStateManager.depthMask(true);
            font.drawString(name, -width / 2, y, 0xFFFFFFFF);
            GlStateManager.disableDepth();
            GlStateManager.depthMask(false);
        }
    }

    /**
     * The items of an entity's tag: for now only its name.
     */
    public static List<NameTagItemName> getItems(Entity entity, String name) {
        List<NameTagItemName> items = new ArrayList<>();
        items.add(new NameTagItemName(entity, name));
        return items;
    }

    /**
     * Draws the tag with its bottom line at x, y, z, relative to the camera (the point above the
     * entity's head), turned to face the camera.
     */
    public static void renderNameTag(Entity entity, String name, double x, double y, double z) {
        // 0.016666668 * 1.6 is about 0.0267, the world size of one text unit.
        float scale = 0.016666668F * 1.6F;
        GlStateManager.pushMatrix();
        GlStateManager.translate(x, y, z);
        glNormal3f(0.0F, 1.0F, 0.0F);
        Render.rotatePers();
        // Negative x and y turn the text's downward y into world up and keep it from reading
        // mirrored, which is why higher items use negative y.
        GlStateManager.scale(-scale, -scale, scale);
        GlStateManager.disableLighting();
        GlStateManager.depthMask(false);
        GlStateManager.disableDepth();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);

        int line = 0;
        for (NameTagItemName item : getItems(entity, name)) {
            int itemY = -10 * line++;
            // A listener that sets the flag has drawn this step itself (or wants it skipped).
            if (!Boolean.TRUE.equals(AddonApiV0.INSTANCE.OnLegacyCoreNameTagNameItemBackgroundRenderOverride(item, itemY).getThird().getValue()))
                item.renderBackground(itemY);
            // Checked on its own, so a listener can replace just the text and keep the default
            // box, or the other way round.
            if (!Boolean.TRUE.equals(AddonApiV0.INSTANCE.OnLegacyCoreNameTagNameItemRenderOverride(item, itemY).getThird().getValue()))
                item.render(itemY);
        }
        // A living entity's health above its name, while SkyBlock's "override_health" is on.
        if (entity instanceof EntityLivingBase && ModManager.modskb.getSettingOn("override_health")) {
            EntityLivingBase living = (EntityLivingBase) entity;
            int width = Minecraft.getMinecraft().fontRendererObj.getStringWidth(name);
            // After the loop line equals the item count, so with one item the bar sits at y -10,
            // just above the name; health is truncated, 19.5 showing as 19.
            HealthRender.render(-width / 2, -10 * line, width, (int) living.getHealth(), (int) living.getMaxHealth(), (int) living.getAbsorptionAmount());
        }

        // Turns back on what the setup turned off and resets the colour before popping the matrix
        // pushed at the start; the push and pop must stay paired.
        GlStateManager.enableDepth();
        GlStateManager.depthMask(true);
        GlStateManager.enableLighting();
        GlStateManager.disableBlend();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();
    }
}
