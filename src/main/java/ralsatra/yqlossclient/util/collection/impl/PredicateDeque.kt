/*
 * Delegates every deque operation to Inner; elements matching Predicate stay visible until a
 * caller runs Update.
 */
package ralsatra.yqlossclient.util.collection.impl

import ralsatra.yqlossclient.util.collection.Deque

/**
 * Drops the elements for which Predicate is true, but only when Update() runs, so that an
 * element may become outdated between updates without being lost mid-iteration.
 */
class PredicateDeque<T>(private val Inner: Deque<T>, private val Predicate: (T) -> Boolean) : Deque<T> by Inner
{
    fun Update()
    {
        Inner.RemoveIf(Predicate)
    }
}
