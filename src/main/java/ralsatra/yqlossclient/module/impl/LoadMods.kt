/*
 * Referencing each object in init initializes it, so the first access to LoadMods creates these
 * modules and the Hypixel group.
 */
package ralsatra.yqlossclient.module.impl

import ralsatra.yqlossclient.module.impl.hypixel.LoadHypixelMods
import ralsatra.yqlossclient.module.impl.temp.clienttitle.ClientTitle
import ralsatra.yqlossclient.module.impl.test.TestMod

object LoadMods
{
    init
    {
        LoadHypixelMods
        TestMod
        ClientTitle
    }
}
