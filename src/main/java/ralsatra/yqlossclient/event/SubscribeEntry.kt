package ralsatra.yqlossclient.event

import kotlin.reflect.KClass

/**
 * One handler of a subscriber: Handler receives every event that is an instance of Type. Lower
 * Priority values run first; equal values run in registration order.
 */
class SubscribeEntry(val Type: KClass<out Event>, val Handler: (Event) -> Unit, val Priority: Int)
