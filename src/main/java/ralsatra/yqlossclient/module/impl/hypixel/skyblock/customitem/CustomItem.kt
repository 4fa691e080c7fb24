/*
 * Restyles unique items at draw time from the per-UUID style lists kept in items. For each
 * ItemRenderEvent it finds the item's entry and writes a copy of the stack to NBT. Every parsed
 * style then rewrites that NBT for the event's location, and a rebuilt stack goes back to the
 * event. Style strings are parsed once and cached, failures included.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem

import java.util.UUID
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import dratetec.yqlossclient.Client
import dratetec.yqlossclient.event.Subscribe
import dratetec.yqlossclient.event.client.ClientCommandRegistryEvent
import ralsatra.yqlossclient.event.SubscribeEntry
import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent
import ralsatra.yqlossclient.module.Module
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.CustomCountStyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.CustomDamageStyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.CustomNameStyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.DynamicDyeStyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.RainbowDyeStyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.RemoveDyeStyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.StaticDyeStyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.StyleData
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style.TextureStyleData
import ralsatra.yqlossclient.temp.legacycore.Init
import ralsatra.yqlossclient.temp.legacycore.LegacyJson
import ralsatra.yqlossclient.util.Cast

/**
 * Draws SkyBlock items with the styles chosen for them by ".ci", keyed by the item's SkyBlock
 * UUID. A style string is its name and arguments joined by "/", e.g. "staticdye/ff0000" or
 * "rainbowdye/1/100/50/0.25/a0a0a0":
 * - name/<text>: the name in tooltips (escapes as CustomNameStyleData reads them)
 * - count/<n>, damage/<n>: the stack count and damage value
 * - removedye, staticdye/<rrggbb>, rainbowdye/<speed>/<saturation>/<lightness>/<shift>/<idle rrggbb>,
 *   dynamicdye/<shift>/<loop backwards>/<interpolate>/<interval ms>/<idle rrggbb>/<rrggbb>...: the dye
 * - texture/<wood|stone|gold|iron|diamond|leather|chainmail>: the material the item is drawn as
 * Style names are case-insensitive. An unknown or malformed style is skipped.
 */
object CustomItem : Module("SkyblockCustomItem")
{
    private val Logger: Logger = LogManager.getLogger("CustomItem")

    /**
     * Keys are UUID.toString results, dashes included, because OnItemRender looks them up in that
     * form; an entry keyed any other way is never matched.
     */
    var items: LegacyJson<MutableMap<String, ItemData>> = LegacyJson(mutableMapOf<String, ItemData>()).Init()

    /**
     * Args is the whole split string, so Args[0] is the style name and the real arguments start at
     * index 1.
     */
    private class Style(val Data: StyleData, val Args: List<String>)

    // Parsed styles by their string; a style that does not parse is kept as null.
    private val ParsedStyles = HashMap<String, Style?>()

    /**
     * The one entry is listed by hand in place of reflective discovery; EventManager passes only
     * ItemRenderEvent instances to it, so the lambda's conversion always sees that type.
     */
    private val SubscribeEntries: Array<SubscribeEntry> = arrayOf(
        SubscribeEntry(ItemRenderEvent::class, { OnItemRender(Cast(it)) }, 0))

    override fun getSubscribeEntries() = SubscribeEntries

    private fun OnItemRender(event: ItemRenderEvent)
    {
        // An item without a UUID, or with no entry in items, returns here and is drawn as the game
        // has it.
        val data = event.Stack.SkyblockUuid()?.let { items.value[it.toString()] } ?: return
        if (data.Styles.isEmpty()) return
        // The copy has its own tag compound, so the styles never touch the item itself.
        val nbt = event.Stack.copy().writeToNBT(NBTTagCompound())
        for (string in data.Styles)
        {
            // Unknown and malformed styles come back as null and are skipped; their warning was
            // logged once, when the string was first parsed.
            val style = Parse(string) ?: continue
            try
            {
                // Every style edits the same NBT in list order, so a later style sees, and may
                // overwrite, what earlier ones set.
                style.Data.ModifyNbt(nbt, event.Location, style.Args)
            }
            catch (exception: Exception)
            {
                // Malformed arguments only surface here; the styles after it still apply.
            }
        }
        // If the edited NBT no longer loads into a stack, the event keeps the stack it already
        // had.
        ItemStack.loadItemStackFromNBT(nbt)?.also { event.Stack = it }
    }

    private fun Parse(string: String): Style?
    {
        // containsKey is checked instead of the result of get, so a cached null for a bad string
        // is not parsed again on every draw.
        if (!ParsedStyles.containsKey(string)) ParsedStyles[string] = ParseNew(string)
        return ParsedStyles[string]
    }

    private fun ParseNew(string: String): Style?
    {
        return try
        {
            // "staticdye/ff0000" splits into ["staticdye", "ff0000"]; empty pieces, such as one
            // from a trailing slash, stay in the list.
            val args = string.trim().split("/")
            // A missing argument throws IndexOutOfBoundsException, and bad input throws
            // NumberFormatException or IllegalArgumentException; all are caught below as
            // malformed. toInt(16) also rejects eight-digit colors above 7fffffff, and dynamicdye
            // reads its colors from index 6 on.
            val data: StyleData? = when (args[0].lowercase())
            {
                "name" -> CustomNameStyleData
                "count" -> CustomCountStyleData
                "damage" -> CustomDamageStyleData
                "removedye" -> RemoveDyeStyleData
                "staticdye" -> StaticDyeStyleData(args[1].toInt(16))
                "rainbowdye" -> RainbowDyeStyleData
                "dynamicdye" -> DynamicDyeStyleData(
                    args[1].toDouble(),
                    args[2].toBooleanStrict(),
                    args[3].toBooleanStrict(),
                    args[4].toLong(),
                    args[5].toInt(16),
                    *args.drop(6).map { it.toInt(16) }.toIntArray(),
                )
                "texture" -> TextureStyleData(TextureStyleData.Texture.valueOf(args[1].uppercase()))
                else -> null
            }
            // An unknown name is cached as null just like a malformed style, but it is logged
            // without a stack trace.
            if (data == null) Logger.warn("Unknown item style: $string")
            data?.let { Style(it, args) }
        }
        catch (exception: Exception)
        {
            Logger.warn("Malformed item style: $string", exception)
            null
        }
    }

    /**
     * Registers ".ci" each time the client command manager (re)builds its command list.
     */
    private object CommandRegistrar
    {
        @Subscribe
        fun onClientCommandRegistry(event: ClientCommandRegistryEvent)
        {
            event.manager.register(CustomItemCommand)
        }
    }

    init
    {
        Initialize()
        // If clientCommandManager is still null, the safe call below does nothing, and the
        // registrar adds the command when the list is first built.
        Client.CLIENT.eventManager.register(CommandRegistrar)
        // The manager may have built its list already; its next rebuild clears this and the
        // registrar adds the command again.
        Client.CLIENT.clientCommandManager?.register(CustomItemCommand)
    }
}

/**
 * The UUID that SkyBlock gives a unique item (ExtraAttributes.uuid), or null for an item without
 * one.
 */
fun ItemStack.SkyblockUuid(): UUID? = tagCompound
    ?.getCompoundTag("ExtraAttributes")
    ?.getString("uuid")
    ?.takeIf { it.isNotEmpty() }
    ?.let { runCatching { UUID.fromString(it) }.getOrNull() }
