/*
 * Shows floating damage numbers in the world. The DamageRenderer listener queues each reported
 * number as a Damage, client ticks animate every queued entry, world renders draw them, and world
 * unload empties the queue. The queue is capped by MaxDamageCount and built with Outdated as its
 * predicate, and Update runs on it before each tick and render pass.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customdamage

import kotlin.collections.ArrayDeque
import net.minecraft.util.Vec3
import dratetec.legacyyqlossclient.skyblock.finder.DamageRenderer
import dratetec.legacyyqlossclient.skyblock.util.Renderer
import ralsatra.yqlossclient.event.impl.event.option.OptionChangeEvent
import ralsatra.yqlossclient.minecraft.entity.YEntity
import ralsatra.yqlossclient.minecraft.event.client.ClientTickEvent
import ralsatra.yqlossclient.minecraft.event.load.WorldUnloadEvent
import ralsatra.yqlossclient.minecraft.event.render.WorldRenderEvent
import ralsatra.yqlossclient.module.Module
import ralsatra.yqlossclient.render.opengl.RenderContext
import ralsatra.yqlossclient.render.opengl.RenderOption
import ralsatra.yqlossclient.render.opengl.BlendFuncOption
import ralsatra.yqlossclient.util.collection.impl.CapacityDeque
import ralsatra.yqlossclient.util.collection.impl.PredicateDeque
import ralsatra.yqlossclient.util.collection.impl.SystemDeque

object CustomDamage : Module("SkyblockCustomDamage")
{
    /**
     * Assigned before the init block runs, so Initialize's option load replaces this default
     * instead of being reset by it.
     */
    var MaxDamageCount = 1024
    /**
     * Read on every Render, so toggling it needs no rebuild and applies on the next frame.
     */
    var DisableDepth = false
    
    private fun OnClientTickPost(event: ClientTickEvent.Post)
    {
        DamageList.apply { Update() }.forEach { it.Tick() }
    }
    
    private fun OnWorldRenderPost(event: WorldRenderEvent.Post)
    {
        DamageList.apply { Update() }.forEach { it.Render() }
    }
    
    private fun OnWorldUnloadPost(event: WorldUnloadEvent.Post)
    {
        DamageList.Clear()
    }
    
    private fun OnOptionChange(event: OptionChangeEvent)
    {
        // Events for other modules also reach this handler and are ignored here.
        if (event.Module !== this) return
        
        // Keys are matched against the property's own name, and the new deque starts empty,
        // dropping every number currently shown.
        when (event.Key)
        {
            ::MaxDamageCount.name -> DamageList = PredicateDeque(CapacityDeque(SystemDeque(ArrayDeque<Damage>()), MaxDamageCount)) { it.Outdated }
        }
    }
    
    init
    {
        Initialize()
        // DamageRenderer finds each new damage number while its override is on; this module draws it.
        DamageRenderer.addListener { stand, text, color, size, x, y, z -> DamageList.PushBack(Damage(YEntity(stand), text, color, size, x, y, z)) }
    }

    /**
     * MaxDamageCount is read only when the deque is built, so changing it requires building a new
     * one. Built after Initialize() above has loaded the saved MaxDamageCount.
     */
    private var DamageList = PredicateDeque(CapacityDeque(SystemDeque(ArrayDeque<Damage>()), MaxDamageCount)) { it.Outdated }

    private class Damage(val Entity: YEntity, val Text: String, val Color: Int, var Size: Double, val X: Double, val Y: Double, val Z: Double)
    {
        /**
         * Tick 19 sets Alpha to 0 and TickCount to 20, so an entry expires only once it has fully
         * faded.
         */
        val Outdated get() = TickCount >= 20
        
        var TickCount = 0
        
        /**
         * Starting PrevSize at Size and PrevAlpha at 0 makes the first frame interpolate from
         * invisible at full size rather than from zero size.
         */
        var PrevSize = Size
        var PrevAlpha = 0.0
        var Alpha = 0.0
        
        /**
         * Alpha by tick is 1/3, 2/3 and 1, then 16/3 at tick 3, falling by 1/3 per tick to 1 at
         * tick 16 and to 0 at tick 19.
         */
        fun Tick()
        {
            PrevSize = Size
            PrevAlpha = Alpha
            // fade in over the first 3 ticks, fade out towards tick 19
            Alpha = if (TickCount < 3) (TickCount + 1) / 3.0 else (19 - TickCount) / 3.0
            // The multipliers for ticks 0 to 5 are 0.94, 0.88, 0.82, 0.76, 0.70 and 0.64, which
            // leaves about 23% of the starting size.
            if (TickCount < 6) Size *= (0.94 - 0.06 * TickCount)
            ++TickCount
        }
        
        fun Render()
        {
            RenderOption(
                { it },
                texture2D = { false },
                blend = { true },
                blendFunc = { BlendFuncOption() },
                cull = { false },
                depthTest = { !CustomDamage.DisableDepth },
                lighting = { false },
            ).With(RenderContext()) { context ->
                // Alpha runs above 1 between the fades; the font draws alpha below 4 as opaque.
                val alpha = (context.Interpolate(PrevAlpha, Alpha).coerceIn(0.0, 1.0) * 255).toInt()
                // Alpha goes in the top byte over Color's RGB, so alpha 128 with Color 0xFF5555
                // gives 0x80FF5555.
                if (alpha >= 4) Renderer.renderDamageText(Text, Vec3(X, Y, Z), context.PartialTicks, context.Interpolate(PrevSize, Size), (alpha shl 24) or (Color and 0xFFFFFF))
            }
        }
    }
}
