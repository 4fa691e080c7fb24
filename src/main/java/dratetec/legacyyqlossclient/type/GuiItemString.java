/*
 * A yellow 150×20 button that shows a mod's string setting and opens a text editor screen when
 * clicked.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.gui.GuiScreen;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.gui.GuiItemStringScreen;
import dratetec.legacyyqlossclient.mod.Mod;

public class GuiItemString extends GuiButtonColored {
    public GuiScreen prevGui;
    public Mod mod;
    public String setting;

    public GuiItemString(GuiScreen prevGui, int buttonId, Mod mod, String setting, int x, int y) {
        super(buttonId, x, y, 150, 20);
        this.prevGui = prevGui;
        this.mod = mod;
        this.setting = setting;
    }

    @Override
    public String getString() {
        // The cast assumes the stored setting is a String.
        return (String) this.mod.getSetting(setting);
    }

    @Override
    public int getColor() {
        // Opaque yellow whether or not the button is hovered.
        return 0xffffff00;
    }

    @Override
    public void onClick() {
        // prevGui is handed on to the editor screen along with the mod and setting.
        Registry.mc.displayGuiScreen(new GuiItemStringScreen(prevGui, mod, setting));
    }
}
