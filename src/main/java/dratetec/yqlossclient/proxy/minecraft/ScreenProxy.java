package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.gui.GuiScreen;

import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.proxy.Proxy;
import dratetec.yqlossclient.proxy.client.ClientScreen;

//Wraps GuiScreen.
public class ScreenProxy extends Proxy<GuiScreen> {

    public ScreenProxy(GuiScreen inner) {
        super(inner);
    }

    //Returns the client's own widget if the screen is a ClientScreen, otherwise null.
    public Widget window() {
        if (this.object instanceof ClientScreen) return ((ClientScreen) this.object).window;
        else return null;
    }
}
