/*
 * Removes the dye color from an item's display tag at every location, whatever the arguments.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation

object RemoveDyeStyleData : StyleData {
    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>) {
        nbt.apply {
            // In vanilla, getCompoundTag returns a detached empty compound when the key is
            // missing, so nothing is added to the item.
            getCompoundTag("tag").apply {
                getCompoundTag("display").apply {
                    removeTag("color")
                }
            }
        }
    }
}
