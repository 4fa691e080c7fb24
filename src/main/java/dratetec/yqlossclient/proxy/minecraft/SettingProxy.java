package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.settings.GameSettings;

import dratetec.yqlossclient.proxy.Proxy;

public class SettingProxy extends Proxy<GameSettings> {

    public SettingProxy(GameSettings inner) {
        super(inner);
    }

    public String lang() {
        return this.object.language.toLowerCase();
    }

    public boolean unifont() {
        return this.object.forceUnicodeFont;
    }
}
