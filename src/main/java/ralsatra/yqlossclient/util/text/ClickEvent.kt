/*
 * A click action with its one string argument, compared by value as a data class.
 */
package ralsatra.yqlossclient.util.text

/**
 * What clicking the text does: Value is the URL, the command or the text to suggest.
 */
data class ClickEvent(val Action: Type, val Value: String)
{
    enum class Type
    {
        OpenUrl,
        RunCommand,
        SuggestCommand,
    }
}
