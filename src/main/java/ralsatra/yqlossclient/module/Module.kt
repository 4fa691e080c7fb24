/*
 * Base class for modules identified by Id. A subclass calls Initialize to register itself as an
 * event subscriber and pass itself to LegacyOptions.Load. Enabled is a plain stored flag that
 * subclasses may override.
 */
package ralsatra.yqlossclient.module

import ralsatra.yqlossclient.DratetecClient
import ralsatra.yqlossclient.event.Subscriber
import ralsatra.yqlossclient.option.WithOption
import ralsatra.yqlossclient.temp.legacycore.LegacyOptions

abstract class Module(val Id: String) : Subscriber, WithOption
{
    open var Enabled: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    protected fun Initialize()
    {
        DratetecClient.Events.RegisterSubscriber(this)
        LegacyOptions.Load(this)
    }
}
