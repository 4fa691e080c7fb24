/*
 * Carries the four blend factors that glBlendFuncSeparate takes as one value that can be read back
 * from OpenGL, compared and copied; RenderOption reads the current factors through Current, maps
 * them and puts them back afterwards.
 */
package ralsatra.yqlossclient.render.opengl

import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL14

/**
 * The factors of glBlendFuncSeparate. The default blends color by source alpha and keeps the
 * source alpha, as Minecraft's own translucent drawing does.
 */
data class BlendFuncOption(
    val SrcRGB: Int = GL11.GL_SRC_ALPHA,
    val DstRGB: Int = GL11.GL_ONE_MINUS_SRC_ALPHA,
    val SrcAlpha: Int = GL11.GL_ONE,
    val DstAlpha: Int = GL11.GL_ZERO,
)
{
    companion object
    {
        // The factors currently set in OpenGL.
        fun Current() = BlendFuncOption(
            GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB),
            GL11.glGetInteger(GL14.GL_BLEND_DST_RGB),
            GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA),
            GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA),
        )
    }
}
