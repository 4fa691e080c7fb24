/*
 * Sets the game window's title from a template when the module loads, after the game finishes
 * starting, and whenever one of this module's own options changes.
 */
package ralsatra.yqlossclient.module.impl.temp.clienttitle

import org.lwjgl.glfw.GLFW
import org.lwjglx.opengl.Display
import dratetec.yqlossclient.Client
import ralsatra.yqlossclient.event.impl.event.option.OptionChangeEvent
import ralsatra.yqlossclient.minecraft.event.load.GameLoadEvent
import ralsatra.yqlossclient.module.Module

/**
 * Names the game window after the client.
 */
object ClientTitle : Module("ClientTitle")
{
    // Placeholders such as ${client.version.full} are filled in by the client's placeholder
    // manager each time the title is set.
    var Title = "Minecraft 1.8.9 | Dratetec Client \${client.version.full}"

    private fun OnGameLoadPost(event: GameLoadEvent.Post)
    {
        Apply()
    }

    private fun OnOptionChange(event: OptionChangeEvent)
    {
        // Every module's option changes reach every subscriber, so an identity check against this
        // object keeps only its own.
        if (event.Module !== this) return
        Apply()
    }

    private fun Apply()
    {
        // Without a window (handle 0) there is nothing to name.
        val window = Display.getWindow()
        if (window == 0L) return
        GLFW.glfwSetWindowTitle(window, Client.CLIENT.placeholderManager.format(Title))
    }

    init
    {
        Initialize()
        // The window is open by the time the modules load.
        Apply()
    }
}
