package dratetec.yqlossclient.gui.window.client;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.window.SimpleRectWindow;

/**
 * Adds no widgets, so its rect has no children to draw or send events to.
 */
public class ClientModMenu extends SimpleRectWindow {
    public ClientModMenu(Client client) {
        super(client);
    }
}
