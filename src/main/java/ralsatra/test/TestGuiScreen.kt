/*
 * Each frame, sets the Minecraft resolution and then, inside NVG.With, draws a white rounded
 * rectangle with black 48-size text, aligned left and top, at (150, 150) over it.
 */
package ralsatra.test

import net.minecraft.client.gui.GuiScreen
import org.lwjgl.nanovg.NanoVG
import ralsatra.yqlossclient.render.RGBA
import ralsatra.yqlossclient.render.nanovg.NVG

class TestGuiScreen : GuiScreen() {
    override fun drawScreen(mouseX: Int, mouseY: Int, partialTicks: Float) {
        NVG.SetMinecraftResolution()
        NVG.With {
            NVG.FillColor(RGBA.white)
            NVG.RoundedRect(100.0, 100.0, 200.0, 200.0, 10.0)
            NVG.FillColor(RGBA.black)
            NVG.fontNormal.Use()
            NVG.FontSize(48.0)
            NVG.TextAlign(NanoVG.NVG_ALIGN_LEFT or NanoVG.NVG_ALIGN_TOP)
            NVG.Text(150.0, 150.0, "Hello, world!")
        }
    }
}
