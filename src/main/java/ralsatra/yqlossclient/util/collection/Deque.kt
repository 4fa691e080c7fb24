/*
 * The deque contract that SystemDeque implements over an ArrayDeque and that CapacityDeque and
 * PredicateDeque wrap by delegation, adding their own limits.
 */
package ralsatra.yqlossclient.util.collection

/**
 * A double-ended queue. Iteration runs from front to back. Pop, Front and Back throw
 * NoSuchElementException on an empty deque.
 */
interface Deque<T> : Iterable<T>
{
    val Size: Int

    fun PushFront(element: T)
    fun PushBack(element: T)
    fun PopFront(): T
    fun PopBack(): T
    fun Front(): T
    fun Back(): T

    // Removes every element for which predicate is true, keeping the order of the others.
    fun RemoveIf(predicate: (T) -> Boolean)
    fun Clear()
}
