/*
 * Wraps one drawing pass in temporary OpenGL state. With sets each requested capability and the
 * blend factors through GlStateManager, pushes a matrix, runs the block, then undoes every change
 * in reverse order. Each change registers its own undo as it is made, so a throw partway through
 * the setup rolls back only what was already set.
 */
package ralsatra.yqlossclient.render.opengl

import net.minecraft.client.renderer.GlStateManager
import org.lwjgl.opengl.GL11

/**
 * OpenGL state for one drawing pass. Each option maps the current state to the wanted one; an
 * option left null is not touched. Context maps the given RenderContext to the one the block
 * receives.
 */
class RenderOption(
    private val Context: (RenderContext) -> RenderContext = { it },
    private val texture2D: ((Boolean) -> Boolean)? = null,
    private val blend: ((Boolean) -> Boolean)? = null,
    private val blendFunc: ((BlendFuncOption) -> BlendFuncOption)? = null,
    private val cull: ((Boolean) -> Boolean)? = null,
    private val depthTest: ((Boolean) -> Boolean)? = null,
    private val lighting: ((Boolean) -> Boolean)? = null,
)
{
    /**
     * Sets the options, runs block inside a pushed matrix, then puts every touched option back as
     * it was, even when block throws.
     */
    fun With(context: RenderContext, block: (RenderContext) -> Unit)
    {
        // Undo actions in the order the changes were made; running them last-first pops the matrix
        // first, then restores the blend factors, then the capabilities from last to first.
        val restore = ArrayList<() -> Unit>()
        try
        {
            Capability(restore, texture2D, GL11.GL_TEXTURE_2D, GlStateManager::enableTexture2D, GlStateManager::disableTexture2D)
            Capability(restore, blend, GL11.GL_BLEND, GlStateManager::enableBlend, GlStateManager::disableBlend)
            Capability(restore, cull, GL11.GL_CULL_FACE, GlStateManager::enableCull, GlStateManager::disableCull)
            Capability(restore, depthTest, GL11.GL_DEPTH_TEST, GlStateManager::enableDepth, GlStateManager::disableDepth)
            Capability(restore, lighting, GL11.GL_LIGHTING, GlStateManager::enableLighting, GlStateManager::disableLighting)
            // The current factors are read before they are replaced, so the restore puts back
            // exactly what was set before, not the defaults of BlendFuncOption.
            blendFunc?.also { option ->
                val current = BlendFuncOption.Current()
                SetBlendFunc(option(current))
                restore.add { SetBlendFunc(current) }
            }
            GlStateManager.pushMatrix()
            restore.add { GlStateManager.popMatrix() }
            block(Context(context))
        }
        finally
        {
            restore.asReversed().forEach { it() }
        }
    }

    // Reads the capability straight from OpenGL with glIsEnabled, then sets the wanted state;
    // option receives the current state, so { true } forces it on and { !it } flips it.
    private fun Capability(restore: MutableList<() -> Unit>, option: ((Boolean) -> Boolean)?, capability: Int, enable: () -> Unit, disable: () -> Unit)
    {
        if (option == null) return
        val current = GL11.glIsEnabled(capability)
        if (option(current)) enable() else disable()
        restore.add { if (current) enable() else disable() }
    }

    private fun SetBlendFunc(option: BlendFuncOption) =
        GlStateManager.tryBlendFuncSeparate(option.SrcRGB, option.DstRGB, option.SrcAlpha, option.DstAlpha)
}
