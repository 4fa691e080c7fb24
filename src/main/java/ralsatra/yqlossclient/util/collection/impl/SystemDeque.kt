/*
 * Maps each Deque call onto one ArrayDeque call; removeFirst, removeLast, first and last throw
 * NoSuchElementException when empty, as Deque requires.
 */
package ralsatra.yqlossclient.util.collection.impl

import kotlin.collections.ArrayDeque
import ralsatra.yqlossclient.util.collection.Deque

/**
 * A Deque over the standard library's ArrayDeque. The given deque is used, not copied.
 */
class SystemDeque<T>(private val Inner: ArrayDeque<T>) : Deque<T>
{
    override val Size get() = Inner.size

    override fun PushFront(element: T) = Inner.addFirst(element)
    override fun PushBack(element: T) = Inner.addLast(element)
    override fun PopFront() = Inner.removeFirst()
    override fun PopBack() = Inner.removeLast()
    override fun Front() = Inner.first()
    override fun Back() = Inner.last()

    override fun RemoveIf(predicate: (T) -> Boolean)
    {
        // removeAll keeps the survivors in order; its Boolean result, whether anything was
        // removed, is dropped.
        Inner.removeAll(predicate)
    }

    override fun Clear() = Inner.clear()

    override fun iterator() = Inner.iterator()
}
