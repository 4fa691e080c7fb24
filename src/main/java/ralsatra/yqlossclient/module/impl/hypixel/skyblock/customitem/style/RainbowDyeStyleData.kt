/*
 * Gives armor a hue that cycles over time, converted from HSLuv to RGB. args[1] sets the speed,
 * args[2] and args[3] set saturation and lightness, and args[4] shifts the hue per piece. args[5]
 * is a hex color for locations that are not armor. Worn and inventory armor get piece indexes 0 to
 * 3, from helmet to boots, so the pieces can show different hues.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import dratetec.yqlossclient.util.HSLUV

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation
import ralsatra.yqlossclient.render.RGBA

object RainbowDyeStyleData : StyleData {
    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>) {
        // All arguments are parsed before the location is checked, so malformed args throw even
        // for non-armor locations.
        val speed = args[1].toDouble()
        val s = args[2].toDouble()
        val l = args[3].toDouble()
        val shiftByPiece = args[4].toDouble()
        // Parsed as base 16, for example "FF0000" gives 16711680.
        val idleColor = args[5].toInt(16)
        nbt.apply {
            getOrCreateCompoundTag("tag").apply {
                getOrCreateCompoundTag("display").apply {
                    setInteger(
                        "color",
                        when (location) {
                            is ItemLocation.Armor, is ItemLocation.InventoryArmor -> {
                                when (location) {
                                    ItemLocation.Armor.Helmet -> 0
                                    ItemLocation.Armor.Chestplate -> 1
                                    ItemLocation.Armor.Leggings -> 2
                                    ItemLocation.Armor.Boots -> 3
                                    ItemLocation.InventoryArmor.Helmet -> 0
                                    ItemLocation.InventoryArmor.Chestplate -> 1
                                    ItemLocation.InventoryArmor.Leggings -> 2
                                    ItemLocation.InventoryArmor.Boots -> 3
                                    else -> 0
                                }.let {
                                    ((System.currentTimeMillis() / 1024.0) * speed % 3.0 / 3.0).let { time ->
                                        HSLUV.hsluvToRgb(
                                            doubleArrayOf(
                                                (time + it * shiftByPiece) * 360.0 % 360.0,
                                                s,
                                                l,
                                            ),
                                        ).let { rgb ->
                                            RGBA(
                                                rgb[0],
                                                rgb[1],
                                                rgb[2],
                                                0.0,
                                            )
                                        }.toInt
                                    }
                                }
                            }

                            else -> idleColor
                        },
                    )
                }
            }
        }
    }
}
