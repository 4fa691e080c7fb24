package ralsatra.yqlossclient.event.impl.event.option

import ralsatra.yqlossclient.event.Event
import ralsatra.yqlossclient.module.Module

/**
 * One option of a module took a new value. Key is the option's Kotlin property name, as in
 * ::MaxDamageCount.name; the new value is already in the property.
 */
class OptionChangeEvent(val Module: Module, val Key: String) : Event()
