// Stand-in for Minecraft's GlStateManager: each call goes straight to OpenGL (LWJGL 3), with no
// state kept on the side.
package net.minecraft.client.renderer;

import net.optifine.render.GlBlendState;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class GlStateManager {
    public static void alphaFunc(int func, float ref) {
        GL11.glAlphaFunc(func, ref);
    }

    public static void enableAlpha() {
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    public static void disableAlpha() {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    public static void enableBlend() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void disableBlend() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void blendFunc(int srcFactor, int dstFactor) {
        GL11.glBlendFunc(srcFactor, dstFactor);
    }

    public static void tryBlendFuncSeparate(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
        // Always GL14 here, while the real call goes through OpenGlHelper, which may use the EXT
        // function or plain glBlendFunc.
        GL14.glBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
    }

    /**
     * Copies the blending switch and factors into the state (OptiFine's addition).
     */
    public static void getBlendState(GlBlendState state) {
        // This reads OpenGL directly, while OptiFine's version copies its own cached blend state.
        state.enabled = GL11.glIsEnabled(GL11.GL_BLEND);
        state.srcFactor = GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB);
        state.dstFactor = GL11.glGetInteger(GL14.GL_BLEND_DST_RGB);
        state.srcFactorAlpha = GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA);
        state.dstFactorAlpha = GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA);
    }

    /**
     * Puts back blending as the state holds it (OptiFine's addition).
     */
    public static void setBlendState(GlBlendState state) {
        if (state.enabled) enableBlend();
        else disableBlend();
        tryBlendFuncSeparate(state.srcFactor, state.dstFactor, state.srcFactorAlpha, state.dstFactorAlpha);
    }

    public static void enableCull() {
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    public static void disableCull() {
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    public static void cullFace(int mode) {
        GL11.glCullFace(mode);
    }

    public static void enableDepth() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void disableDepth() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void depthFunc(int func) {
        GL11.glDepthFunc(func);
    }

    public static void depthMask(boolean flag) {
        GL11.glDepthMask(flag);
    }

    public static void enableLighting() {
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    public static void disableLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    public static void enableTexture2D() {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public static void disableTexture2D() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    public static void color(float red, float green, float blue, float alpha) {
        GL11.glColor4f(red, green, blue, alpha);
    }

    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    public static void translate(double x, double y, double z) {
        GL11.glTranslated(x, y, z);
    }

    public static void rotate(float angle, float x, float y, float z) {
        GL11.glRotatef(angle, x, y, z);
    }

    public static void scale(float x, float y, float z) {
        GL11.glScalef(x, y, z);
    }

    public static void scale(double x, double y, double z) {
        GL11.glScaled(x, y, z);
    }
}
