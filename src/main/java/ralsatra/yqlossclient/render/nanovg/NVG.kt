/*
 * Singleton facade over one NanoVG context, which GetContext creates lazily. The resolution set
 * beforehand is read when the outermost With begins a frame, and the fill, font and text calls
 * inside its block go to that frame. All state sits in plain fields without locking, so calls
 * belong on the thread that owns the GL context.
 */
package ralsatra.yqlossclient.render.nanovg

import java.nio.ByteBuffer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.ScaledResolution
import org.lwjgl.nanovg.NVGColor
import org.lwjgl.nanovg.NanoVG
import org.lwjgl.nanovg.NanoVGGL2
import org.lwjgl.opengl.GL11
import org.lwjgl.system.MemoryStack
import org.lwjgl.system.MemoryUtil
import ralsatra.yqlossclient.render.RGBA
import ralsatra.yqlossclient.util.text.Font

/**
 * NanoVG (LWJGL's binding, OpenGL 2 backend) on the game's OpenGL context. Drawing happens inside
 * With; the context is created on first use, so it needs the game window's context current.
 */
object NVG
{
    val fontNormal = Font("normal", "/assets/ralsatra/fonts/DejaVuSans.ttf")

    // 0 means the context has not been created. nvgCreate also returns 0 on failure, which
    // GetContext turns into an exception and tries again on the next call.
    private var Context = 0L
    private var Width = 1.0
    private var Height = 1.0
    private var PixelRatio = 1.0
    private var Depth = 0

    // NanoVG does not copy font data, so the buffers live as long as the context.
    private val FontHandles = HashMap<Font, Int>()
    private val FontData = ArrayList<ByteBuffer>()

    private fun GetContext(): Long
    {
        if (Context == 0L)
        {
            Context = NanoVGGL2.nvgCreate(NanoVGGL2.NVG_ANTIALIAS or NanoVGGL2.NVG_STENCIL_STROKES)
            if (Context == 0L) throw IllegalStateException("Could not create a NanoVG context")
        }
        return Context
    }

    /**
     * The size of the drawing area in units, and the pixels per unit. Applies to frames begun
     * afterwards.
     */
    fun SetResolution(width: Double, height: Double, pixelRatio: Double)
    {
        Width = width
        Height = height
        PixelRatio = pixelRatio
    }

    /**
     * Units become the GUI's scaled pixels, as screens use them for drawing.
     */
    fun SetMinecraftResolution()
    {
        val resolution = ScaledResolution(Minecraft.getMinecraft())
        // scaleFactor is the GUI scale, so a 1920 by 1080 window at scale 2 gives 960 by 540 units
        // at 2 pixels per unit.
        SetResolution(resolution.scaledWidth.toDouble(), resolution.scaledHeight.toDouble(), resolution.scaleFactor.toDouble())
    }

    /**
     * The outermost With begins a NanoVG frame and ends it (which draws) after block, keeping the
     * OpenGL state around it as it was. A nested With only saves and restores the NanoVG state.
     */
    fun With(block: () -> Unit)
    {
        val context = GetContext()
        if (Depth == 0)
        {
            // The NanoVG backend changes GL state such as blending and stencil, so the pushed
            // attributes are popped after the frame ends.
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS)
            NanoVG.nvgBeginFrame(context, Width.toFloat(), Height.toFloat(), PixelRatio.toFloat())
        }
        else NanoVG.nvgSave(context)
        // Depth rises only after begin or save has run, and finally lowers it even when block
        // throws, so a failing block still ends its frame and restores GL state.
        ++Depth
        try
        {
            block()
        }
        finally
        {
            --Depth
            if (Depth == 0)
            {
                NanoVG.nvgEndFrame(context)
                GL11.glPopAttrib()
            }
            else NanoVG.nvgRestore(context)
        }
    }

    fun FillColor(color: RGBA)
    {
        // The NVGColor lives on LWJGL's thread-local stack and is freed when use ends;
        // nvgFillColor copies it into the context state first.
        MemoryStack.stackPush().use { stack ->
            val nvgColor = NVGColor.malloc(stack)
            NanoVG.nvgRGBAf(color.R.toFloat(), color.G.toFloat(), color.B.toFloat(), color.A.toFloat(), nvgColor)
            NanoVG.nvgFillColor(GetContext(), nvgColor)
        }
    }

    // Fills a rectangle with corners of the given radius in the fill color.
    fun RoundedRect(x: Double, y: Double, width: Double, height: Double, radius: Double)
    {
        val context = GetContext()
        NanoVG.nvgBeginPath(context)
        NanoVG.nvgRoundedRect(context, x.toFloat(), y.toFloat(), width.toFloat(), height.toFloat(), radius.toFloat())
        NanoVG.nvgFill(context)
    }

    fun UseFont(font: Font)
    {
        val context = GetContext()
        // A font is loaded on first use only; if loading throws, no handle is stored and the next
        // use tries again.
        NanoVG.nvgFontFaceId(context, FontHandles.getOrPut(font) { LoadFont(context, font) })
    }

    private fun LoadFont(context: Long, font: Font): Int
    {
        val bytes = (NVG::class.java.getResourceAsStream(font.Resource) ?: throw IllegalStateException("Missing font resource ${font.Resource}"))
            .use { it.readBytes() }
        val data = MemoryUtil.memAlloc(bytes.size)
        // Absolute puts leave the position at 0, so the whole buffer is the font.
        bytes.forEachIndexed { index, byte -> data.put(index, byte) }
        FontData.add(data)
        // Passing false means NanoVG will not free the data, so the buffer in FontData keeps
        // owning it; a negative handle means NanoVG rejected the font.
        val handle = NanoVG.nvgCreateFontMem(context, font.Name, data, false)
        if (handle < 0) throw IllegalStateException("NanoVG could not load font ${font.Resource}")
        return handle
    }

    fun FontSize(size: Double) = NanoVG.nvgFontSize(GetContext(), size.toFloat())

    /**
     * align combines NanoVG's NVG_ALIGN_* flags, e.g. 9 for left and top.
     */
    fun TextAlign(align: Int) = NanoVG.nvgTextAlign(GetContext(), align)

    // Draws text at x, y in the fill color with the current font, size and alignment.
    fun Text(x: Double, y: Double, text: String)
    {
        // Each outermost frame starts from NanoVG's reset state, so font, size and alignment have
        // to be set again inside every new With before text is drawn.
        NanoVG.nvgText(GetContext(), x.toFloat(), y.toFloat(), text)
    }
}
