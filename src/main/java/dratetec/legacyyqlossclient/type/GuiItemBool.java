package dratetec.legacyyqlossclient.type;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.util.Langs;

/**
 * A 150×20 button showing a mod's boolean setting with localised true/false text; clicking it
 * tells the mod to flip that setting.
 */
public class GuiItemBool extends GuiButtonBool {
    Mod mod;
    String setting;

    public GuiItemBool(int buttonId, Mod mod, String setting, int x, int y) {
        super(buttonId, x, y, 150, 20);
        this.mod = mod;
        this.setting = setting;
    }

    @Override
    public boolean getBool() {
        // The cast assumes the stored setting is a Boolean; any other type throws
        // ClassCastException.
        return (boolean) this.mod.getSetting(setting);
    }

    @Override
    public String getString() {
        return getBool() ? Langs.guiTrue() : Langs.guiFalse();
    }

    @Override
    public void onClick() {
        this.mod.toggleSetting(this.setting);
    }
}
