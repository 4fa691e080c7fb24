/*
 * RectWindow with two lists that a subclass fills in its constructor. The panel draws
 * renderWidgets and sends events to eventWidgets, and both lists are returned directly. addWidget
 * puts a widget in both lists, while addRenderWidget suits widgets that are only drawn, such as
 * titles. The window has no parent.
 */
package dratetec.yqlossclient.gui.window;

import java.util.Collection;
import java.util.List;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.util.Builder;

public abstract class SimpleRectWindow extends RectWindow {
    protected final List<Widget> renderWidgets = Builder.arrayList();
    protected final List<Widget> eventWidgets = Builder.arrayList();

    public SimpleRectWindow(Client client) {
        super(client, null);
    }

    protected void addRenderWidget(Widget widget) {
        renderWidgets.add(widget);
    }

    protected void addEventWidget(Widget widget) {
        eventWidgets.add(widget);
    }

    protected void addWidget(Widget widget) {
        addRenderWidget(widget);
        addEventWidget(widget);
    }

    protected void addCloseBack() {
        addWidget(new CloseButtonWidget(rectWindow, this));
        // A close button is always added. A back button is added only when render.screen() is not
        // null.
        if (render.screen() != null)
            addWidget(new BackButtonWidget(rectWindow, this));
    }

    @Override
    protected Collection<Widget> listRectRenderSubWidgets() {
        return renderWidgets;
    }

    @Override
    protected Collection<Widget> listRectEventSubWidgets() {
        return eventWidgets;
    }
}
