/*
 * Default handler discovery: matching methods are found by reflection and wrapped as
 * SubscribeEntry lambdas that invoke them on this subscriber.
 */
package ralsatra.yqlossclient.event

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

interface Subscriber
{
    /**
     * By default every method declared on the subscriber's own class whose name starts with "On"
     * and that takes exactly one event becomes an entry of priority 0, in name order. Subscribers
     * that list their entries themselves override this.
     */
    fun getSubscribeEntries(): Array<SubscribeEntry> = javaClass.declaredMethods
        .filter { IsHandler(it) }
        .sortedBy { it.name }
        .map { method ->
            method.isAccessible = true
            // The unchecked cast in EventType holds because IsHandler required an Event parameter,
            // and EventManager passes only events of Type, so invoke never gets an argument of the
            // wrong type.
            SubscribeEntry(EventType(method).kotlin, { event ->
                try
                {
                    method.invoke(this, event)
                }
                catch (exception: InvocationTargetException)
                {
                    // The handler's own exception is passed on, not the reflection wrapper.
                    throw exception.targetException
                }
            }, 0)
        }
        .toTypedArray()
}

/**
 * Synthetic bridge methods are left out so that no handler appears twice; private methods still
 * qualify because each match is made accessible before it is invoked.
 */
private fun IsHandler(method: Method) = method.name.startsWith("On")
    && !method.isSynthetic
    && !Modifier.isStatic(method.modifiers)
    && method.parameterTypes.size == 1
    && Event::class.java.isAssignableFrom(method.parameterTypes[0])

@Suppress("UNCHECKED_CAST")
private fun EventType(method: Method) = method.parameterTypes[0] as Class<out Event>
