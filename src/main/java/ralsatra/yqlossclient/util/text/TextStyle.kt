package ralsatra.yqlossclient.util.text

import ralsatra.yqlossclient.render.RGBA

/**
 * Omitting Font throws only in the constructor; copy() keeps the existing Font, so it never
 * throws.
 */
data class TextStyle(
    // No usable default: a Font has to be passed explicitly
    val Font: Font = null!!,
    val Color: RGBA = RGBA.white,
    val Shadow: ShadowType = ShadowType.None,
    val Bold: Boolean = false,
    val Italic: Boolean = false,
    val Underlined: Boolean = false,
    val Strikethrough: Boolean = false,
    val Obfuscated: Boolean = false,
    val ClickEvent: ClickEvent? = null,
    val HoverEvent: HoverEvent? = null
)
