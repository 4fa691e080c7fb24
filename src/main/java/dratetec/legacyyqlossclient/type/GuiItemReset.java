/*
 * A 46×20 button with localised reset text that puts a mod's setting back to its default.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.gui.GuiButton;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.StringUtil;

public class GuiItemReset extends GuiButton {
    Mod mod;
    String setting;

    public GuiItemReset(int buttonId, Mod mod, String setting, int x, int y) {
        super(buttonId, x, y, 46, 20, Langs.guiReset());
        this.mod = mod;
        this.setting = setting;
    }

    @Override
    public void onClick() {
        // Round-trips the default through its string form, so the stored value is a newly parsed
        // object and not the default instance itself.
        this.mod.setSetting(setting, StringUtil.valueOf(StringUtil.toString(this.mod.getSettingDef(setting))));
    }
}
