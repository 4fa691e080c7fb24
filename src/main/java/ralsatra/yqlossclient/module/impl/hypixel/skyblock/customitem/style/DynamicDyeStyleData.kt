/*
 * Colors armor by stepping through a fixed color list, with one step every Interval milliseconds.
 * Worn and inventory armor pieces get an index from helmet 0 to boots 3. That index offsets the
 * cycle by ShiftByPiece times the list size, so pieces can be out of phase. Every other location
 * gets IdleColor. GetIndex maps a step count onto a pattern twice the list length, which either
 * bounces back or repeats.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation
import ralsatra.yqlossclient.render.RGBA

class DynamicDyeStyleData(
    val ShiftByPiece: Double,
    val LoopBackwards: Boolean,
    val InterpolateColor: Boolean,
    val Interval: Long,
    val IdleColor: Int,
    vararg val Colors: Int,
) : StyleData {
    /**
     * With 3 colors, steps 0..5 give 0,1,2,2,1,0 when LoopBackwards and 0,1,2,0,1,2 otherwise.
     */
    private fun GetIndex(time: Long) = (time % (Colors.size * 2))
        .let { if (it >= Colors.size) if (LoopBackwards) Colors.size * 2 - it - 1 else it - Colors.size else it }
        .toInt()

    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>) {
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
                                    // Example: with ShiftByPiece 0.25, leggings (2) and 4 colors,
                                    // the shift is (0.25*2*4) = 2 steps ahead of the helmet.
                                    val shift = (ShiftByPiece * it * Colors.size).toInt()

                                    val currentTimeMillis = System.currentTimeMillis()

                                    val time = currentTimeMillis / Interval
                                    // percentage is the fraction of the current interval already
                                    // elapsed, from 0 up to just below 1. It is used as the blend
                                    // weight toward the next color.
                                    val percentage = ((currentTimeMillis % Interval).toDouble()) / Interval
                                    val index1 = GetIndex(time + shift)
                                    // index2 is the following step, so interpolation moves toward
                                    // the color that comes next.
                                    val index2 = GetIndex(time + shift + 1L)

                                    val color1 = RGBA(Colors[index1])
                                    val color2 = RGBA(Colors[index2])

                                    (if (InterpolateColor) color1.Lerp(percentage, color2) else color1).toInt
                                }
                            }

                            else -> IdleColor
                        },
                    )
                }
            }
        }
    }
}
