/*
 * Referencing the three objects in init initializes them in order, the dungeon group first and
 * then CustomDamage and CustomItem, which runs each one's own init.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock

import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customdamage.CustomDamage
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.CustomItem
import ralsatra.yqlossclient.module.impl.hypixel.skyblock.dungeon.LoadDungeonMods

object LoadSkyblockMods
{
    init
    {
        LoadDungeonMods
        CustomDamage
        CustomItem
    }
}
