package dratetec.legacyyqlossclient.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;

public class CursorRenderer {

    // core
    public static void renderCursor(ScaledResolution scaledResolution) {
        if (Mouse.cursorMode == 2) {
            Minecraft.getMinecraft().getTextureManager().bindTexture(new ResourceLocation(
                    (String) ModManager.modtog.getSetting("ingamecursor_texture")));

            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            GlStateManager.enableTexture2D();

            GlStateManager.disableDepth();
            GlStateManager.color(1, 1, 1, 1);
            GlStateManager.disableLighting();

            GlStateManager.disableAlpha();

            double siz2 = (int) ModManager.modtog.getSetting("ingamecursor_size") / 2.0d /
                          scaledResolution.getScaleFactor();
            double x = Mouse.getX() / (double) scaledResolution.getScaleFactor();

            double y = (Display.getHeight() - Mouse.getY()) / (double) scaledResolution.getScaleFactor();

            Registry.render.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
            Registry.render.pos(x - siz2, y + siz2, 0).tex(0, 1).endVertex();
            Registry.render.pos(x + siz2, y + siz2, 0).tex(1, 1).endVertex();
            Registry.render.pos(x + siz2, y - siz2, 0).tex(1, 0).endVertex();
            Registry.render.pos(x - siz2, y - siz2, 0).tex(0, 0).endVertex();
            Registry.tess.draw();
        }
    }

}
