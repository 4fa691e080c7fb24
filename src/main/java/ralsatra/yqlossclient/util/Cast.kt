package ralsatra.yqlossclient.util

/**
 * Unchecked cast to whatever type the call site expects. A wrong type throws only where the result
 * is used as that type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Cast(value: Any?): T = value as T
