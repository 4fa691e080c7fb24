/*
 * Hands the client and the pass type to each handler; addWidgets forwards straight to the client's
 * widget manager, so widgets collect there as handlers run and the event itself holds none.
 */
package dratetec.yqlossclient.event.client;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Event;
import dratetec.yqlossclient.gui.Widget;

/**
 * Posted by the widget manager before each drawing pass; handlers add the widgets to draw in it.
 */
public class WidgetCollectionEvent extends Event {
    public final Client client;
    public final Type type;

    public WidgetCollectionEvent(Client client, Type type) {
        this.client = client;
        this.type = type;
    }

    public void addWidgets(Widget... widgets) {
        this.client.widgetManager.addWidgets(widgets);
    }

    public enum Type {
        /**
         * Drawn every frame, under any screen.
         */
        HUD,
        /**
         * Drawn after the HUD; the open client window is added here.
         */
        GUI,
    }
}
