/*
 * Base of client tick events; a handler of this type also receives Post.
 */
package ralsatra.yqlossclient.minecraft.event.client

import ralsatra.yqlossclient.event.Event

abstract class ClientTickEvent : Event()
{
    /**
     * The client tick has run, 20 times a second.
     */
    class Post : ClientTickEvent()
}
