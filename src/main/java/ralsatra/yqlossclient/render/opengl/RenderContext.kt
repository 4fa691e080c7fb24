/*
 * Takes a snapshot at construction of the frame's partial tick and of the view entity's position
 * between its last and current tick, so every step of a pass is placed against the same view
 * point.
 */
package ralsatra.yqlossclient.render.opengl

import net.minecraft.client.Minecraft

/**
 * What a drawing pass needs to place things in the world: the partial tick of this frame and the
 * interpolated position of the view entity, which the world matrix is centred on. Without a world
 * the view position is 0, 0, 0.
 */
class RenderContext(val PartialTicks: Float = Minecraft.getMinecraft().timer.renderPartialTicks)
{
    val ViewX: Double
    val ViewY: Double
    val ViewZ: Double

    init
    {
        val view = Minecraft.getMinecraft().renderViewEntity
        // Example: lastTickPosX 10, posX 12 and PartialTicks 0.25 give ViewX 10.5.
        ViewX = if (view == null) 0.0 else Interpolate(view.lastTickPosX, view.posX)
        ViewY = if (view == null) 0.0 else Interpolate(view.lastTickPosY, view.posY)
        ViewZ = if (view == null) 0.0 else Interpolate(view.lastTickPosZ, view.posZ)
    }

    // The value between the last tick's and this tick's, by PartialTicks.
    fun Interpolate(last: Double, now: Double) = last + (now - last) * PartialTicks
}
