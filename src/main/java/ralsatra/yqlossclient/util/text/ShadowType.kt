/*
 * Chooses whether text is drawn with a shadow copy.
 */
package ralsatra.yqlossclient.util.text

enum class ShadowType
{
    // No shadow.
    None,

    // A darker copy of the text one pixel down and right, as Minecraft draws its shadow.
    Normal,
}
