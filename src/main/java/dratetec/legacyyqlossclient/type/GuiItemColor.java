/*
 * A 150×20 button whose swatch shows a mod's colour setting, animation included, and which opens a
 * colour editor screen when clicked.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.gui.GuiScreen;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.gui.GuiItemColorScreen;
import dratetec.legacyyqlossclient.mod.Mod;

public class GuiItemColor extends GuiButtonColor {
    GuiScreen prevGui;
    Mod mod;
    String setting;

    public GuiItemColor(GuiScreen prevGui, int buttonId, Mod mod, String setting, int x, int y) {
        // The swatch is 50×10 with a black frame.
        super(buttonId, x, y, 150, 20, 50, 10, 0xff000000);
        this.prevGui = prevGui;
        this.mod = mod;
        this.setting = setting;
    }

    @Override
    public int getColor() {
        // Calls getColorAttr, so the swatch follows chroma and breath on every frame.
        return ((Color) this.mod.getSetting(setting)).getColorAttr();
    }

    @Override
    public void onClick() {
        // prevGui is handed on to the editor screen along with the mod and setting.
        Registry.mc.displayGuiScreen(new GuiItemColorScreen(prevGui, mod, setting));
    }
}
