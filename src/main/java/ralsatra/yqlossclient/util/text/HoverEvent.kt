package ralsatra.yqlossclient.util.text

/**
 * The text shown while the mouse is over the styled text.
 */
data class HoverEvent(val Text: String)
