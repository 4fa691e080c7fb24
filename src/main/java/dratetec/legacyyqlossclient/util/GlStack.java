/*
 * Saves and restores the matrix plus the alpha test, depth test, blend and 2D texture flags around
 * rendering. push and pop must be called in matching pairs. The matrix and a GlState snapshot each
 * go on a stack, so nested pairs unwind in reverse order.
 */
package dratetec.legacyyqlossclient.util;

import java.util.Stack;

import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.opengl.GL11;

public class GlStack {
    public static class GlState {
        public boolean alpha, depth, blend, tex2d;

        public GlState(boolean alpha, boolean depth, boolean blend, boolean tex2d) {
            this.alpha = alpha;
            this.depth = depth;
            this.blend = blend;
            this.tex2d = tex2d;
        }
    }

    private static final Stack<GlState> stack = new Stack<>();

    public static void push() {
        GL11.glPushMatrix();
        stack.push(new GlState(GL11.glGetBoolean(GL11.GL_ALPHA_TEST), GL11.glGetBoolean(GL11.GL_DEPTH_TEST), GL11.glGetBoolean(GL11.GL_BLEND), GL11.glGetBoolean(GL11.GL_TEXTURE_2D)));
    }

    public static void pop() {
        // An unmatched pop throws EmptyStackException before any state changes. Restoring through
        // GlStateManager instead of GL11 also updates its cached flags.
        GlState state = stack.pop();

        if (state.alpha) GlStateManager.enableAlpha(); else GlStateManager.disableAlpha();
        if (state.depth) GlStateManager.enableDepth(); else GlStateManager.disableDepth();
        if (state.blend) GlStateManager.enableBlend(); else GlStateManager.disableBlend();
        if (state.tex2d) GlStateManager.enableTexture2D(); else GlStateManager.disableTexture2D();

        GL11.glPopMatrix();
    }
}
