/*
 * Writes the fixed Color given at construction as the item's display color, under tag and then
 * display. This happens at every location, and the args are not read.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation

class StaticDyeStyleData(
    val Color: Int,
) : StyleData {
    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>) {
        nbt.apply {
            getOrCreateCompoundTag("tag").apply {
                getOrCreateCompoundTag("display").apply {
                    setInteger(
                        "color",
                        Color,
                    )
                }
            }
        }
    }
}
