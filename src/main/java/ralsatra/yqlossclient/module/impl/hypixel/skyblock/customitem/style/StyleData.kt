/*
 * The common contract for styles that edit a rendered item's NBT, given where it is drawn and its
 * string arguments.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation

interface StyleData {
    fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>)
}
