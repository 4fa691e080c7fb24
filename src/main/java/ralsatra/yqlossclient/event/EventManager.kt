/*
 * Dispatches events to subscribers' handlers. Registration flattens each subscriber into entries,
 * kept in priority order in a copy-on-write list, so a post walks a snapshot. A handler may
 * register subscribers during a post without disturbing the loop, and the new subscribers see only
 * later events.
 */
package ralsatra.yqlossclient.event

import java.util.concurrent.CopyOnWriteArrayList
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

class EventManager
{
    private val Logger: Logger = LogManager.getLogger("DratetecEvents")

    private class Registered(val Subscriber: Subscriber, val Entry: SubscribeEntry)

    private val Entries = CopyOnWriteArrayList<Registered>()

    // A subscriber registered twice receives each event twice.
    fun RegisterSubscriber(subscriber: Subscriber)
    {
        subscriber.getSubscribeEntries().forEach { Entries.add(Registered(subscriber, it)) }
        // The sort is stable, so entries of equal priority keep their registration order.
        Entries.sortWith(compareBy { it.Entry.Priority })
    }

    /**
     * A handler that throws is logged and the event still reaches the handlers after it.
     */
    fun Post(event: Event)
    {
        for (registered in Entries)
        {
            // isInstance lets a handler for a base class such as ClientTickEvent also receive its
            // subclasses, such as ClientTickEvent.Post.
            if (!registered.Entry.Type.java.isInstance(event)) continue
            try
            {
                registered.Entry.Handler(event)
            }
            catch (exception: Exception)
            {
                Logger.warn("Exception passing ${event.javaClass.name} to ${registered.Subscriber.javaClass.name}:", exception)
            }
        }
    }
}
