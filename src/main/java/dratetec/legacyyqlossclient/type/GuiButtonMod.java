/*
 * A 98×20 toggle button that shows a mod's id and turns green or red depending on whether that mod
 * is on.
 */
package dratetec.legacyyqlossclient.type;

import dratetec.legacyyqlossclient.mod.Mod;

public class GuiButtonMod extends GuiButtonBool {
    public Mod mod;

    public GuiButtonMod(int buttonId, Mod mod, int x, int y) {
        super(buttonId, x, y, 98, 20);
        this.mod = mod;
    }

    @Override
    public boolean getBool() {
        return this.mod.isOn();
    }

    @Override
    public String getString() {
        return this.mod.modid;
    }
}
