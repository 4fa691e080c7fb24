/*
 * Base of game load events; a handler of this type also receives Post.
 */
package ralsatra.yqlossclient.minecraft.event.load

import ralsatra.yqlossclient.event.Event

abstract class GameLoadEvent : Event()
{
    /**
     * The game and the client have finished starting.
     */
    class Post : GameLoadEvent()
}
