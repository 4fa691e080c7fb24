/*
 * Base of world unload events; a handler of this type also receives Post.
 */
package ralsatra.yqlossclient.minecraft.event.load

import ralsatra.yqlossclient.event.Event

abstract class WorldUnloadEvent : Event()
{
    /**
     * The world has been left; its entities are gone.
     */
    class Post : WorldUnloadEvent()
}
