/*
 * Wraps another deque and delegates everything to it except the two pushes, which evict from the
 * opposite end before inserting.
 */
package ralsatra.yqlossclient.util.collection.impl

import ralsatra.yqlossclient.util.collection.Deque

/**
 * Holds at most Capacity elements. Pushing onto a full deque drops an element from the other end
 * first: PushBack drops the front (the oldest), PushFront drops the back. With Capacity 0 nothing
 * is kept.
 */
class CapacityDeque<T>(private val Inner: Deque<T>, val Capacity: Int) : Deque<T> by Inner
{
    override fun PushFront(element: T)
    {
        if (Capacity <= 0) return
        // A loop, so an Inner already past Capacity is trimmed; example: Capacity 3 and Size 3,
        // PushFront pops one back element and ends at 3.
        while (Inner.Size >= Capacity) Inner.PopBack()
        Inner.PushFront(element)
    }

    override fun PushBack(element: T)
    {
        if (Capacity <= 0) return
        while (Inner.Size >= Capacity) Inner.PopFront()
        Inner.PushBack(element)
    }
}
