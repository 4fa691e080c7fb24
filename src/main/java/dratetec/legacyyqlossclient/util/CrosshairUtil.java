package dratetec.legacyyqlossclient.util;

import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;

import org.lwjgl.opengl.GL11;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.type.Color;

public class CrosshairUtil {

    // core
    public static void renderCrosshair(GuiIngame gui) {
        // scale
        {
            int step = (int) ModManager.modtog.getSetting("crosshair_scale");
            double scale = step < -1 ? -1.0d / step : step == -1 ? 0.75D : step == 0 ? 2.0D / 3.0D : step;

            GlStateManager.scale(scale, scale, 1.0D);
        }

        blendFunc();

        GlStateManager.enableAlpha();

        crosshair(gui);

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void blendFunc() {
        if (ModManager.modtog.getSettingOn("crosshair_invert") && !ModManager.modtog.getSettingOn("crosshair_On")) {
            GlStateManager.tryBlendFuncSeparate(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
        } else {
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }
    }

    public static void crosshair(GuiIngame gui) {
        if (ModManager.modtog.getSettingOn("crosshair_On")) {
            customCrosshair(gui);
        } else {
            vanillaCrosshair(gui);
        }
    }

    public static void customCrosshair(GuiIngame gui) {
        GlStateManager.disableTexture2D();

        crosshairDot(gui);
        crosshairRender(gui);

        GlStateManager.enableTexture2D();
    }

    public static void vanillaCrosshair(GuiIngame gui) {
        gui.drawTexturedModalRect(-7, -7, 0, 0, 16, 16);
    }

    // dot
    public static void crosshairDot(GuiIngame gui) {
        int dot = (int) ModManager.modtog.getSetting("crosshair_dot");
        double dotSize = (double) ModManager.modtog.getSetting("crosshair_dot_size");
        Color dotColorTmp = (Color) ModManager.modtog.getSetting("crosshair_dot_color");
        Color dotColor = dotColorTmp.getColor();

        double dotHalfSize = dotSize / 2;

        if (dot == 1) {
            dotColor.color();

            gui.drawSimpleRect(-dotHalfSize, -dotHalfSize, dotSize, dotSize);
        } else if (dot == 2) {
            dotColor.color();

            GlStateManager.rotate(45, 0.0F, 0.0F, 1.0F);
            gui.drawSimpleRect(-dotHalfSize, -dotHalfSize, dotSize, dotSize);
            GlStateManager.rotate(-45, 0.0F, 0.0F, 1.0F);
        }
    }

    // render-type
    public static double partial(double previous, double current) {
        return previous + (current - previous) * Registry.mc.timer.renderPartialTicks;
    }

    public static double getProgress(double p) {
        double value = partial(Registry.mc.thePlayer.prevSwingProgress, Registry.mc.thePlayer.swingProgress);
        double progress = MathHelper.clamp_double(1 - 2 * value, 0, 1) * p;

        if (!Registry.mc.thePlayer.isSwingInProgress) {
            progress = 0;
        }

        // bow
        if (Registry.mc.thePlayer.isUsingItem()) {
            ItemStack itemInUse = Registry.mc.thePlayer.getItemInUse();

            if (itemInUse != null) {
                if (itemInUse.getItemUseAction() == EnumAction.BOW) {
                    double progress2 = (double) Registry.mc.thePlayer.getItemInUseCount() + 1 - Registry.mc.timer.renderPartialTicks;

                    progress = p * MathHelper.clamp_double(1 - (itemInUse.getMaxItemUseDuration() - progress2) / 20, 0, 1);
                }
            }
        }

        return 1 + progress;
    }

    public static void render1(GuiIngame gui, double g, double hs, double wh, double w, double bh, double b, Color colorTmp, Color color) {
        color.color();
        gui.drawSimpleRect(g - bh, -wh - bh, hs + b, w + b);

        colorTmp.color();
        gui.drawSimpleRect(g, -wh, hs, w);
    }

    // entity
    public static boolean mouseOverPlayer() {
        boolean overPlayer = false;

        MovingObjectPosition mop = Registry.mc.objectMouseOver;
        if (mop != null) {
            if (mop.typeOfHit == MovingObjectPosition.MovingObjectType.ENTITY) {
                Entity e = mop.entityHit;
                if (e instanceof EntityPlayer) {
                    overPlayer = !e.isInvisible();
                }
            }
        }

        return overPlayer;
    }

    public static void crosshairRender(GuiIngame gui) {
        int type = (int) ModManager.modtog.getSetting("crosshair_type");
        double dp = (double) ModManager.modtog.getSetting("crosshair_type_expand");
        double hs = (double) ModManager.modtog.getSetting("crosshair_type_hori");
        double vs = (double) ModManager.modtog.getSetting("crosshair_type_vert");
        double g = (double) ModManager.modtog.getSetting("crosshair_type_gap") * getProgress(dp);
        double w = (double) ModManager.modtog.getSetting("crosshair_type_width");
        double b = (double) ModManager.modtog.getSetting("crosshair_type_border");
        Color colorTmp = (Color) ModManager.modtog.getSetting("crosshair_type_color");
        Color color2Tmp = (Color) ModManager.modtog.getSetting("crosshair_type_colorp");
        Color color3Tmp = (Color) ModManager.modtog.getSetting("crosshair_type_colorb");

        Color color = colorTmp.getColor();
        Color color2 = color2Tmp.getColor();
        Color color3 = color3Tmp.getColor();
        Color colorTemp = mouseOverPlayer() ? color2 : color;

        double hsh = hs / 2;
        double vsh = vs / 2;
        double gh = g / 2;
        double wh = w / 2;
        double bh = b / 2;

        if (type == 1 || type == 2) {
            if (type == 2) {
                GlStateManager.rotate(45, 0.0F, 0.0F, 1.0F);
            }

            render1(gui, gh, hsh, wh, w, bh, b, colorTemp, color3);
            GlStateManager.rotate(90, 0.0F, 0.0F, 1.0F);
            render1(gui, gh, vsh, wh, w, bh, b, colorTemp, color3);
            GlStateManager.rotate(90, 0.0F, 0.0F, 1.0F);
            render1(gui, gh, hsh, wh, w, bh, b, colorTemp, color3);
            GlStateManager.rotate(90, 0.0F, 0.0F, 1.0F);
            render1(gui, gh, vsh, wh, w, bh, b, colorTemp, color3);
        } else if (type == 3) {
            double ts = hs + g;
            double tsh = hsh + gh;
            double bvsh = tsh == 0 ? tsh + bh : vsh / tsh * (tsh + bh);

            double end = .5D / new ScaledResolution(Registry.mc).getScaleFactor();// pixel

            {
                color3.color();
                Registry.render.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
                Registry.render.pos(0, 0, 0).endVertex();
                Registry.render.pos(-tsh - bh, bvsh, 0).endVertex();
                Registry.render.pos(-tsh - bh, bvsh + b + w, 0).endVertex();
                Registry.render.pos(0, b + w, 0).endVertex();

                Registry.render.pos(0, -end, 0).endVertex();
                Registry.render.pos(0, b + w - end, 0).endVertex();
                Registry.render.pos(tsh + bh, bvsh + b + w - end, 0).endVertex();
                Registry.render.pos(tsh + bh, bvsh - end, 0).endVertex();
                Registry.tess.draw();

                colorTemp.color();
                Registry.render.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
                Registry.render.pos(0, bh, 0).endVertex();
                Registry.render.pos(-tsh, vsh + bh, 0).endVertex();
                Registry.render.pos(-tsh, vsh + bh + w, 0).endVertex();
                Registry.render.pos(0, bh + w, 0).endVertex();

                Registry.render.pos(0, bh - end, 0).endVertex();
                Registry.render.pos(0, bh + w - end, 0).endVertex();
                Registry.render.pos(tsh, vsh + bh + w - end, 0).endVertex();
                Registry.render.pos(tsh, vsh + bh - end, 0).endVertex();
                Registry.tess.draw();
            }
        } else if (type == 4) {
            color3.color();
            gui.drawSimpleRect(-hsh - gh - bh, -vsh - gh - bh, hs + g + b, vsh + b);
            gui.drawSimpleRect(-hsh - gh - bh, gh - bh, hs + g + b, vsh + b);
            gui.drawSimpleRect(-hsh - gh - bh, -gh, hsh + b, g);
            gui.drawSimpleRect(gh - bh, -gh, hsh + b, g);

            colorTemp.color();
            gui.drawSimpleRect(-hsh - gh, -vsh - gh, hs + g, vsh);
            gui.drawSimpleRect(-hsh - gh, gh, hs + g, vsh);
            gui.drawSimpleRect(-hsh - gh, -gh, hsh, g);
            gui.drawSimpleRect(gh, -gh, hsh, g);
        } else if (type == 5) {
            double ts = hs + g;
            double ws = vs + g;
            double tsh = hsh + gh;
            double wsh = vsh + gh;

            color3.color();
            gui.drawSimpleRect(-tsh - bh, -wsh - bh, ts + b, ws + b);

            colorTemp.color();
            gui.drawSimpleRect(-tsh, -wsh, ts, ws);
        }
    }
}
