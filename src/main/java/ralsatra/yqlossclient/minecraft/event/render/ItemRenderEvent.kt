/*
 * Lets subscribers swap the stack drawn at a given place. Location is a sealed tree of singleton
 * objects, so handlers test it with is checks or identity, and a check against Armor or
 * InventoryArmor covers all four of its slots.
 */
package ralsatra.yqlossclient.minecraft.event.render

import net.minecraft.item.ItemStack
import ralsatra.yqlossclient.event.Event

/**
 * An item is about to be drawn at Location. Subscribers may replace Stack with another stack
 * (never change the given one: it is the item in the inventory); the game draws whatever Stack
 * holds after the call.
 */
class ItemRenderEvent(var Stack: ItemStack, val Location: ItemLocation) : Event()
{
    /**
     * Sealed, so a when over the locations is exhaustive without an else branch once every subtype
     * is listed.
     */
    sealed class ItemLocation
    {
        /**
         * Armor worn by a player, drawn on the player's model.
         */
        sealed class Armor : ItemLocation()
        {
            object Helmet : Armor()
            object Chestplate : Armor()
            object Leggings : Armor()
            object Boots : Armor()
        }

        /**
         * Armor in the armor slots of the inventory screen.
         */
        sealed class InventoryArmor : ItemLocation()
        {
            object Helmet : InventoryArmor()
            object Chestplate : InventoryArmor()
            object Leggings : InventoryArmor()
            object Boots : InventoryArmor()
        }

        /**
         * The tooltip of the held item, shown above the hotbar.
         */
        object HotbarTooltip : ItemLocation()

        /**
         * The tooltip of an item under the mouse in a container screen.
         */
        object ContainerTooltip : ItemLocation()
    }
}
