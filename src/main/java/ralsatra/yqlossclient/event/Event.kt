/*
 * Base event with a cancel flag; Call sends the event through the one EventManager that
 * DratetecClient holds.
 */
package ralsatra.yqlossclient.event

import ralsatra.yqlossclient.DratetecClient

/**
 * Base of every event on the Kotlin side. Canceled is only a flag: every subscriber still
 * receives the event, and the poster decides what a cancel means.
 */
abstract class Event
{
    var Canceled: Boolean = false

    // Hands the event to every subscriber of its class or of a superclass, in priority order.
    fun Call()
    {
        DratetecClient.Events.Post(this)
    }
}
