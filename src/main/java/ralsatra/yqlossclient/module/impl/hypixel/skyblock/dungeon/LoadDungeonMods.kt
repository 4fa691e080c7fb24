/*
 * Touching the object runs its init block, which is empty, so loading it changes nothing.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.dungeon

object LoadDungeonMods
{
    // Naming the object runs its one-time init block, which names each dungeon module in order.
    // The dungeon features (dungeon info, map, score, solvers) are still the legacy core's mods,
    // so there is no Kotlin dungeon module to load yet.
    init { }
}
