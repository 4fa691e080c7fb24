/*
 * Overrides the item's Damage value with args[1], as a short.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation

object CustomDamageStyleData : StyleData {
    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>) {
        nbt.apply {
            // toShort throws on non-numeric text or values outside -32768..32767.
            setShort("Damage", args[1].toShort())
        }
    }
}
