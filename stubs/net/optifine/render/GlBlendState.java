// Stand-in for OptiFine's GlBlendState: blending on or off and its factors, as
// GlStateManager.getBlendState found them (OpenGL's defaults until then).
package net.optifine.render;

public class GlBlendState {
    public boolean enabled = false;
    public int srcFactor = 1;
    public int dstFactor = 0;
    public int srcFactorAlpha = 1;
    public int dstFactorAlpha = 0;
}
