package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.Minecraft;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.proxy.Proxy;

public class GuiProxy extends Proxy<Minecraft> {

    public GuiProxy(Minecraft inner) {
        super(inner);
    }

    /**
     * Opens one of the game's screens by name.
     */
    public void setMinecraftScreen(String name) {
        switch (name) {
            default:
                Client.warn("Unknown screen %s", name);
        }
    }
}
