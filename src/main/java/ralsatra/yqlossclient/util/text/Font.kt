package ralsatra.yqlossclient.util.text

import ralsatra.yqlossclient.render.nanovg.NVG

/**
 * A font file shipped as a class path resource, e.g. "/assets/ralsatra/fonts/DejaVuSans.ttf".
 * NVG reads it the first time the font is used.
 */
class Font(val Name: String, val Resource: String)
{
    // Makes this the font of the text NVG draws next.
    fun Use() = NVG.UseFont(this)
}
