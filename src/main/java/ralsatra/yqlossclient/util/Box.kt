/*
 * A one-field mutable cell handed by reference; toString shows the held value, or null.
 */
package ralsatra.yqlossclient.util

/**
 * A mutable holder, so that a callee can hand a value back through an argument. The value may be
 * null whatever T is.
 */
class Box<T>(var Value: T?)
{
    override fun toString() = "Box($Value)"
}
