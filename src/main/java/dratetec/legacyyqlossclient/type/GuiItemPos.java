/*
 * A cyan 150×20 button that shows a mod's position setting as text and opens a position editor
 * screen when clicked.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.gui.GuiScreen;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.gui.GuiItemPosScreen;
import dratetec.legacyyqlossclient.mod.Mod;

public class GuiItemPos extends GuiButtonColored {
    GuiScreen prevGui;
    Mod mod;
    String setting;

    public GuiItemPos(GuiScreen prevGui, int buttonId, Mod mod, String setting, int x, int y) {
        super(buttonId, x, y, 150, 20);
        this.prevGui = prevGui;
        this.mod = mod;
        this.setting = setting;
    }

    @Override
    public String getString() {
        // The Object cast selects valueOf(Object), so a null setting prints "null".
        return String.valueOf((Object) this.mod.getSetting(setting));
    }

    @Override
    public int getColor() {
        // Opaque cyan whether or not the button is hovered, unlike the base class.
        return 0xff00ffff;
    }

    @Override
    public void onClick() {
        // prevGui is handed on to the editor screen along with the mod and setting.
        Registry.mc.displayGuiScreen(new GuiItemPosScreen(prevGui, mod, setting));
    }
}
