/*
 * Singleton that owns the Kotlin side's shared EventManager and starts its modules once; Started
 * can be read anywhere but is set only by Start.
 */
package ralsatra.yqlossclient

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import ralsatra.yqlossclient.event.EventManager
import ralsatra.yqlossclient.module.impl.LoadMods

/**
 * The Kotlin side of the client. Its own events go through Events; the game posts the events of
 * ralsatra.yqlossclient.minecraft.event at their points.
 */
object DratetecClient
{
    private val Logger: Logger = LogManager.getLogger("DratetecClient")

    val Events = EventManager()

    var Started: Boolean = false
        private set

    /**
     * Called once from the client's start, after the legacy core has registered its mods (module
     * options live in the legacy settings). Addons have loaded before both, so their hooks are in
     * place before the modules start.
     */
    @JvmStatic
    fun Start()
    {
        if (Started) return
        // The flag is set before loading, so a module that calls Start again during its own init
        // returns at once; it also stays true if loading throws, so a failed start is not retried.
        Started = true
        Logger.info("Starting the Kotlin side...")
        // Naming the object runs its init block, which loads every module in order.
        LoadMods
        Logger.info("Kotlin side started!")
    }
}
