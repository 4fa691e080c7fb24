/*
 * Accessing this object initializes LoadSkyblockMods by referencing it in init.
 */
package ralsatra.yqlossclient.module.impl.hypixel

import ralsatra.yqlossclient.module.impl.hypixel.skyblock.LoadSkyblockMods

object LoadHypixelMods
{
    init { LoadSkyblockMods }
}
