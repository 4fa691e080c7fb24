/*
 * Handles the client command "ci", which reads or edits the style list stored in CustomItem.items
 * for the held item. Entries are keyed by the string form of the held item's SkyblockUuid. The
 * first argument picks get, set, clear or reset. Set, clear and reset each call
 * LegacyOptions.SaveChanges with the same key after changing the map, and any other word does
 * nothing.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem

import net.minecraft.client.Minecraft

import dratetec.legacyyqlossclient.util.GameChat
import dratetec.yqlossclient.Client
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand
import dratetec.yqlossclient.type.Arguments

import ralsatra.yqlossclient.temp.legacycore.LegacyOptions

object CustomItemCommand : SimpleClientCommand(Client.CLIENT, "ci") {
    override fun execute(args: Arguments) {
        when (args.arg(1)) {
            "get" -> Minecraft.getMinecraft()?.thePlayer?.heldItem?.SkyblockUuid()?.also {
                CustomItem.items.value[it.toString()]?.also { data ->
                    GameChat.send(GameChat.escape(data.Styles.joinToString(",")))
                }
            }

            "set" -> Minecraft.getMinecraft()?.thePlayer?.heldItem?.SkyblockUuid()?.also {
                // The text is split on every comma and replaces any list already stored, so a
                // comma cannot appear inside a single style string.
                CustomItem.items.value[it.toString()] = ItemData(Styles = args.str(2).split(",").toList())
                LegacyOptions.SaveChanges("SkyblockCustomItem_Items")
            }

            "clear" -> {
                // Drops the entries of every item, not only the held one.
                CustomItem.items.value = mutableMapOf()
                LegacyOptions.SaveChanges("SkyblockCustomItem_Items")
            }

            "reset" -> Minecraft.getMinecraft()?.thePlayer?.heldItem?.SkyblockUuid()?.also {
                CustomItem.items.value.remove(it.toString())
                LegacyOptions.SaveChanges("SkyblockCustomItem_Items")
            }

            else -> Unit
        }
    }
}
