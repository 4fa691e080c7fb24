/*
 * Adds a centred icon on top of a button's rectangle, inset from every edge by a border. The icon
 * takes its texture and colour from the mouse-based getTexture and getIconColor, not from the
 * State-based overloads the rectangle uses.
 */
package dratetec.yqlossclient.gui.widget;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.component.IconWidget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;

public abstract class IconButtonWidget extends ButtonWidget {
    public IconButtonWidget(Client client, Widget parent, boolean hasShadow) {
        super(client, parent, hasShadow);

        subWidgets.add(new IconWidget(client, this) {
            @Override
            protected Location getTexture(Vector2 mouse) {
                return IconButtonWidget.this.getTexture(mouse);
            }

            @Override
            protected ARGB getActualColor(Vector2 mouse) {
                return IconButtonWidget.this.getIconColor(mouse);
            }

            @Override
            public Position getPosition() {
                return new Position(0.5, 0.5, 0, 0);
            }

            @Override
            protected Vector2 getActualSize() {
                // Each axis shrinks by twice the border; a 20 by 12 button has border 3 and an
                // icon of 14 by 6.
                return IconButtonWidget.this.getSize().sub(new Vector2(IconButtonWidget.this.getIconBorder()).mul(2));
            }
        });
    }

    protected abstract Location getTexture(Vector2 mouse);

    protected abstract ARGB getIconColor(Vector2 mouse);

    /**
     * A quarter of the shorter side, so the inset is the same on both axes.
     */
    protected double getIconBorder() {
        Vector2 size = getSize();
        return Math.min(size.a, size.b) / 4;
    }
}
