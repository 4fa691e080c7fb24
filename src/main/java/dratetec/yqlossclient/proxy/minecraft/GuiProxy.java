/*
 * Lets client code open game screens by a string name, so callers never touch the game's screen
 * classes. Names are matched exactly.
 */
package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.Minecraft;

import dratetec.legacyyqlossclient.gui.GuiSettings;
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
            case "oldclient_settings":
                // The legacy settings screen; its Done goes back to the screen open now.
                object.displayGuiScreen(new GuiSettings(object.currentScreen));
                break;
            default:
                // Any other name opens nothing: the current screen stays open and only a warning
                // is logged.
                Client.warn("Unknown screen %s", name);
        }
    }
}
