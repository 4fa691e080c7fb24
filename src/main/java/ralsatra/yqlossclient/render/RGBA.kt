/*
 * Immutable color with double components; it converts to and from packed ARGB ints and blends by
 * Lerp, and white and black are opaque presets.
 */
package ralsatra.yqlossclient.render

/**
 * A color with components from 0 to 1.
 */
data class RGBA(val R: Double, val G: Double, val B: Double, val A: Double)
{
    /**
     * From a packed 0xAARRGGBB int. A plain 0xRRGGBB value has alpha 0, as Minecraft's dye colors
     * do, and toInt gives the same value back.
     */
    constructor(argb: Int) : this(
        ((argb ushr 16) and 0xFF) / 255.0,
        ((argb ushr 8) and 0xFF) / 255.0,
        (argb and 0xFF) / 255.0,
        ((argb ushr 24) and 0xFF) / 255.0,
    )

    /**
     * Packed as 0xAARRGGBB, each component clamped to 0..1 and rounded to 0..255.
     */
    val toInt: Int
        get() = (ToByte(A) shl 24) or (ToByte(R) shl 16) or (ToByte(G) shl 8) or ToByte(B)

    /**
     * Linear blend per component: t 0 gives this color, t 1 gives other.
     */
    fun Lerp(t: Double, other: RGBA) = RGBA(
        R + (other.R - R) * t,
        G + (other.G - G) * t,
        B + (other.B - B) * t,
        A + (other.A - A) * t,
    )

    /**
     * Clamping before rounding keeps values inside one byte, for example from a Lerp with t above
     * 1: 1.2 gives 255, and 0.5 gives 128 because 127.5 rounds up.
     */
    private fun ToByte(component: Double) = Math.round(component.coerceIn(0.0, 1.0) * 255.0).toInt()

    companion object
    {
        val white = RGBA(1.0, 1.0, 1.0, 1.0)
        val black = RGBA(0.0, 0.0, 0.0, 1.0)
    }
}
