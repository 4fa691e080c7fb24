/*
 * Links module properties and the legacy tog settings in both directions. Load scans a module's
 * declared fields, keeps those with a getter, a setter and a supported value, defines each as a
 * legacy setting and copies the saved value in. SaveChanges pushes a property's value out, and
 * OnClientTickPost polls every option each tick to pull in values changed elsewhere. Option.Stored
 * is the last value both sides agreed on; every path updates it, so the poll reacts only to edits
 * made on the legacy side.
 */
package ralsatra.yqlossclient.temp.legacycore

import java.lang.reflect.Method
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import dratetec.legacyyqlossclient.mod.ModManager
import ralsatra.yqlossclient.DratetecClient
import ralsatra.yqlossclient.event.SubscribeEntry
import ralsatra.yqlossclient.event.Subscriber
import ralsatra.yqlossclient.event.impl.event.option.OptionChangeEvent
import ralsatra.yqlossclient.minecraft.event.client.ClientTickEvent
import ralsatra.yqlossclient.module.Module
import ralsatra.yqlossclient.util.Cast

/**
 * Keeps module options in the legacy settings (yqlossclient/settings.txt), as settings of the
 * legacy mod "tog". An option is a mutable property declared on the module's own class, with a
 * public getter and setter; its key is the module's Id, "_", and the property name with its first
 * letter upper-cased: CustomItem.items is "SkyblockCustomItem_Items". Int, Boolean, Double and
 * String options are plain legacy settings, shown and edited like any other; LegacyJson options
 * are stored as one JSON string and listed in JsonSet, which the legacy settings screen hides.
 * Other property types are not options.
 */
object LegacyOptions : Subscriber
{
    private val Logger: Logger = LogManager.getLogger("LegacyOptions")

    private class Option(val Module: Module, val Name: String, val Key: String, val Getter: Method, val Setter: Method)
    {
        // The legacy value last read or written, to notice edits made on the legacy side.
        var Stored: Any? = null
    }

    // Keyed by full option key in load order; loading the same module again replaces its entries
    // under the same keys.
    private val Options = LinkedHashMap<String, Option>()
    private val JsonKeys = LinkedHashSet<String>()

    /**
     * Keys of the options stored as JSON.
     */
    val JsonSet: Set<String> get() = JsonKeys

    private val SubscribeEntries: Array<SubscribeEntry> = arrayOf(
        SubscribeEntry(ClientTickEvent.Post::class, { OnClientTickPost(Cast(it)) }, 0))

    override fun getSubscribeEntries() = SubscribeEntries

    // Runs on first access to this object, so the tick poll is registered once Load or SaveChanges
    // has been called.
    init
    {
        DratetecClient.Events.RegisterSubscriber(this)
    }

    /**
     * Defines every option of the module with its current value as the default, then gives each
     * property the saved value. A saved value of the wrong type is replaced by the default.
     */
    fun Load(module: Module)
    {
        // declaredFields holds only the class's own fields, so properties of a superclass never
        // become options; the accessors are then looked up among the public methods by their
        // Kotlin names.
        for (field in module.javaClass.declaredFields)
        {
            val name = field.name
            // Example: field items gives suffix Items, accessors getItems and setItems, and key
            // "<Id>_Items".
            val suffix = name.replaceFirstChar { it.uppercaseChar() }
            val getter = module.javaClass.methods.find { it.name == "get$suffix" && it.parameterTypes.isEmpty() } ?: continue
            val setter = module.javaClass.methods.find { it.name == "set$suffix" && it.parameterTypes.size == 1 } ?: continue
            val option = Option(module, name, "${module.Id}_$suffix", getter, setter)
            // Fields holding null or a type other than Int, Boolean, Double, String or LegacyJson
            // are skipped here.
            val default = ToStored(option) ?: continue
            if (getter.invoke(module) is LegacyJson<*>) JsonKeys.add(option.Key)
            Options[option.Key] = option
            // The default is the property's value at load time, which also becomes the value
            // written back below when the saved one is unusable.
            Define(option.Key, default, "${module.Id} $name")
            val stored = Read(option.Key)
            try
            {
                // Stored is set only after the saved value is accepted, so the first tick poll
                // finds it equal and posts no change event.
                FromStored(option, stored)
                option.Stored = stored
            }
            catch (exception: Exception)
            {
                Logger.warn("Saved value of ${option.Key} is unusable, resetting it:", exception)
                FromStored(option, default)
                // The default is written back so the unusable value is not read and rejected again
                // on the next tick.
                Write(option.Key, default)
                option.Stored = default
            }
        }
    }

    /**
     * Writes the option's current value to the legacy settings (which save it to the file) and
     * posts OptionChangeEvent. key is the option's full key, e.g. "SkyblockCustomItem_Items".
     */
    fun SaveChanges(key: String)
    {
        // An unknown key is only logged: nothing is written and no event is posted.
        val option = Options[key] ?: return Logger.warn("No module option $key to save!")
        val stored = ToStored(option) ?: return
        Write(key, stored)
        option.Stored = stored
        OptionChangeEvent(option.Module, option.Name).Call()
    }

    /**
     * Options edited on the legacy side (settings screen, .set command) reach their modules here,
     * one tick later at most.
     */
    private fun OnClientTickPost(event: ClientTickEvent.Post)
    {
        for (option in Options.values)
        {
            val stored = Read(option.Key)
            // Compared with equals, so a JSON string equal to the one last written counts as
            // unchanged.
            if (stored == option.Stored) continue
            try
            {
                FromStored(option, stored)
            }
            catch (exception: Exception)
            {
                Logger.warn("Unusable value for ${option.Key}, keeping the current one:", exception)
                // Remembered, so the warning is given once per edit.
                option.Stored = stored
                continue
            }
            // Stored follows the accepted value, so the change event fires once per edit and not
            // on every later tick.
            option.Stored = stored
            OptionChangeEvent(option.Module, option.Name).Call()
        }
    }

    // The property's value as the legacy settings keep it, or null when the type is not an option.
    private fun ToStored(option: Option): Any? = when (val value = option.Getter.invoke(option.Module))
    {
        is LegacyJson<*> -> value.ToJson()
        is Int, is Boolean, is Double, is String -> value
        else -> null
    }

    // LegacyJson options are changed in place through FromJson and their setter is never called; a
    // stored value that is not a String throws here and is handled by the caller's catch.
    private fun FromStored(option: Option, stored: Any?)
    {
        when (val value = option.Getter.invoke(option.Module))
        {
            is LegacyJson<*> -> value.FromJson(stored as String)
            else ->
            {
                // A saved value of another type (or none) fails here instead of in the property.
                if (stored == null || value == null || stored.javaClass != value.javaClass)
                    // For an Int option, a saved Double 3.0 ends here: the classes differ even
                    // though the number would fit.
                    throw IllegalArgumentException("Expected a ${value?.javaClass?.simpleName}, found $stored")
                option.Setter.invoke(option.Module, stored)
            }
        }
    }

    // The legacy setting API: all module options are settings of the legacy mod "tog".
    // Number settings need a range for the settings screen's sliders: 0 to twice the default.
    private fun Define(key: String, default: Any, description: String) = when (default)
    {
        is Int -> ModManager.modtog.setSettingDef(key, default, description, description, 0, maxOf(1, default * 2))
        is Double -> ModManager.modtog.setSettingDef(key, default, description, description, 0.0, maxOf(1.0, default * 2))
        else -> ModManager.modtog.setSettingDef(key, default, description, description)
    }
    private fun Read(key: String): Any? = ModManager.modtog.getSetting(key)
    private fun Write(key: String, value: Any) = ModManager.modtog.setSetting(key, value)
}
