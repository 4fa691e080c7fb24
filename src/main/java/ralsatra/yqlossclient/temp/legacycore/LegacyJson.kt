/*
 * Wraps a value that LegacyOptions stores as one JSON string, converted with a shared Gson
 * instance. ToJson and FromJson use Type once Init has set it, otherwise the runtime class of
 * value; with neither, FromJson does nothing and ToJson serializes null as Object.
 */
package ralsatra.yqlossclient.temp.legacycore

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * An option kept in the legacy settings as one JSON string. The value may be changed in place;
 * LegacyOptions.SaveChanges writes it back. Init() must be called so that generic values (maps,
 * lists) read back with their element types.
 */
class LegacyJson<T>(var value: T)
{
    /**
     * The full generic type of value, set by Init(). Without it only value's class is known.
     */
    var Type: Type? = null

    fun ToJson(): String = JsonParser.toJson(value, Type ?: (value ?: Any())::class.java)

    /**
     * A null result (the JSON "null") keeps the current value.
     */
    fun FromJson(json: String)
    {
        val type = Type ?: (value ?: return)::class.java
        JsonParser.fromJson<T>(json, type)?.also { value = it }
    }
}

internal val JsonParser: Gson = GsonBuilder().disableHtmlEscaping().create()

/**
 * Records the full type of the value, e.g. MutableMap<String, ItemData>, and returns the same
 * object, so a property reads `LegacyJson(default).Init()`.
 */
inline fun <reified T> LegacyJson<T>.Init(): LegacyJson<T>
{
    // The anonymous subclass keeps T in its generic supertype, where TypeToken reads it back;
    // reified T makes that the caller's full type.
    Type = object : TypeToken<T>() {}.type
    return this
}
