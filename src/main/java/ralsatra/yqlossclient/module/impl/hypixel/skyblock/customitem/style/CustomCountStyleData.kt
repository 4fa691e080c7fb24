/*
 * Overrides the shown stack size by writing args[1] as the Count byte.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation

object CustomCountStyleData : StyleData {
    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>) {
        nbt.apply {
            // toByte throws on non-numeric text or values outside -128..127.
            setByte("Count", args[1].toByte())
        }
    }
}
