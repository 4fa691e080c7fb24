package ralsatra.yqlossclient.minecraft.event.render

import ralsatra.yqlossclient.event.Event

abstract class WorldRenderEvent : Event()
{
    /**
     * The world has been drawn, before the in-game overlay. The matrix is the camera's, so drawing
     * is relative to the camera.
     */
    class Post : WorldRenderEvent()
}
