/*
 * Window whose whole content is one RectWidget panel. The window's render and event lists hold
 * just that panel, and the panel asks the subclass for its own children through
 * listRectRenderSubWidgets and listRectEventSubWidgets. The panel draws with the window texture
 * and colour, anchored at Position(0.5, 0.5, 0, 0), sized by getWindowSize (240x180 unless
 * overridden). setPositionSize writes the current values of the panel's four smoothed dimensions.
 * goBack uses it to hand this panel's geometry to a parent RectWindow before returning to it.
 */
package dratetec.yqlossclient.gui.window;

import java.util.Collection;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.WindowWidget;
import dratetec.yqlossclient.gui.component.RectWidget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.util.Builder;

public abstract class RectWindow extends WindowWidget {
    public static final Vector2 SIZE = new Vector2(240, 180);

    protected final RectWidget rectWindow = new RectWidget(client, this) {
        @Override
        protected Location getTexture(Vector2 mouse) {
            return new Location(client.appearanceOptions.WindowTexture);
        }

        @Override
        public boolean withinWidget(Vector2 mouse) {
            // The panel claims every mouse position, not only those over its rectangle.
            return true;
        }

        @Override
        protected ARGB getActualColor(Vector2 mouse) {
            return client.appearanceOptions.WindowColor.toARGB();
        }

        @Override
        protected ARGB getColor(Vector2 mouse) {
            return getActualColor(mouse);
        }

        @Override
        public Position getPosition() {
            return new Position(0.5, 0.5, 0, 0);
        }

        @Override
        protected Vector2 getActualSize() {
            // Routed through the outer class so subclasses can resize the panel by overriding
            // getWindowSize alone.
            return RectWindow.this.getWindowSize();
        }

        @Override
        protected Collection<Widget> listRenderSubWidgets() {
            return RectWindow.this.listRectRenderSubWidgets();
        }

        @Override
        protected Collection<Widget> listEventSubWidgets() {
            return RectWindow.this.listRectEventSubWidgets();
        }
    };

    public RectWindow(Client client, Widget parent) {
        super(client, parent);
    }

    protected Vector2 getWindowSize() {
        return SIZE;
    }

    @Override
    protected Collection<Widget> listRenderSubWidgets() {
        return Builder.constList(rectWindow);
    }

    @Override
    protected Collection<Widget> listEventSubWidgets() {
        return Builder.constList(rectWindow);
    }

    protected Collection<Widget> listRectRenderSubWidgets() {
        // By default, everything that takes events is also drawn. Subclasses override this to draw
        // extra widgets that take no events.
        return listRectEventSubWidgets();
    }

    protected abstract Collection<Widget> listRectEventSubWidgets();

    public RectWindow setPositionSize(Vector2 position, Vector2 size) {
        // position.a and position.b set x and y, and size.a and size.b set width and height. Each
        // is stamped with the current partial tick.
        rectWindow.smoothX.setCurrent(position.a, LoopEvent.ticksPartial());
        rectWindow.smoothY.setCurrent(position.b, LoopEvent.ticksPartial());
        rectWindow.smoothWidth.setCurrent(size.a, LoopEvent.ticksPartial());
        rectWindow.smoothHeight.setCurrent(size.b, LoopEvent.ticksPartial());
        return this;
    }

    public RectWindow setPositionSize(Widget source) {
        // The source's position comes from getPositionScale().a and its size from getSize().
        return setPositionSize(source.getPositionScale().a, source.getSize());
    }

    public RectWindow setCenter() {
        // The panel starts as a zero-sized point at half the window's size. A 480x360 window gives
        // (240, 180) with size (0, 0).
        return setPositionSize(getSize().div(2D), new Vector2(0));
    }

    @Override
    public void goBack() {
        Widget parent = client.widgetManager.getParentWindow();
        // Only a RectWindow parent takes over this panel's geometry. Any other parent is left
        // unchanged.
        if (parent instanceof RectWindow)
            ((RectWindow) parent).setPositionSize(rectWindow);

        // The parent's geometry is set before going back, so the window being returned to starts
        // from where this panel was.
        super.goBack();
    }
}
