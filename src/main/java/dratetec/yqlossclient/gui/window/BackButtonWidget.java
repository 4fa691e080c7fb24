/*
 * Icon button that asks its window to go back one step when clicked. Placement comes from the
 * ButtonCloseBackPosition option. The base constructor gets true when the option is "outside", and
 * inside() caches the opposite on first call. render, getPosition and getActualSize all branch on
 * that cached flag. Inside, the button is 16x16 at Position(0, 0, 0, 0). Outside, it is 24x24 at
 * Position(1, 0, 32, 40), and it is drawn inside its own pushed transform group with the render
 * restriction cleared.
 */
package dratetec.yqlossclient.gui.window;

import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.WindowWidget;
import dratetec.yqlossclient.gui.widget.ButtonWidget;
import dratetec.yqlossclient.gui.widget.IconButtonWidget;
import dratetec.yqlossclient.proxy.minecraft.RenderProxy;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;

public class BackButtonWidget extends IconButtonWidget {
    public static final Location TEXTURE = new Location("yqlossclient", "client/widget/icon/back.json");

    private final WindowWidget window;
    private Boolean inside;

    public BackButtonWidget(Widget parent, WindowWidget window) {
        // The flag passed here is true exactly when inside() will later report false.
        super(parent.client, parent, "outside".equals(parent.client.appearanceOptions.ButtonCloseBackPosition));
        this.window = window;
    }

    /**
     * Placement is read once, on first use, so a later change of ButtonCloseBackPosition does not
     * move this button. The first use comes from the base constructor, which already sizes and
     * places the button.
     */
    private boolean inside() {
        if (inside == null) inside = !"outside".equals(client.appearanceOptions.ButtonCloseBackPosition);
        return inside;
    }

    @Override
    protected void render(Vector2 mouse) {
        // The push here and the pop below both test the cached inside(), so every push gets its
        // matching pop even if the option changes mid-frame.
        if (!inside()) {
            render.push(RenderProxy.GROUP_TRANSFORM);
            render.setRestrict(null);
        }

        super.render(mouse);

        if (!inside())
            render.pop();
    }

    @Override
    public Position getPosition() {
        // The outside position differs from the close button's Position(1, 0, 32, 8) only in its
        // last value, which keeps the two buttons apart.
        return inside() ? new Position(0, 0, 0, 0) :
                   new Position(1, 0, 32, 40);
    }

    @Override
    protected Vector2 getActualSize() {
        return inside() ? new Vector2(16, 16) :
                   new Vector2(24, 24);
    }

    @Override
    public void onClick(Vector2 mouse) {
        window.goBack();
    }

    @Override
    protected Location getTexture(Vector2 mouse) {
        return TEXTURE;
    }

    @Override
    protected ARGB getIconColor(Vector2 mouse) {
        return client.appearanceOptions.ButtonBackIconColor.toARGB();
    }

    @Override
    protected ARGB getRectColor(ButtonWidget.State state) {
        switch (state) {
            case NORMAL:
                return client.appearanceOptions.ButtonBackNormalColor.toARGB();
            case HOVERED:
                return client.appearanceOptions.ButtonBackHoveredColor.toARGB();
            case CLICKED:
                return client.appearanceOptions.ButtonBackClickedColor.toARGB();
            // States other than these three keep the base class colour.
            default:
                return super.getRectColor(state);
        }
    }

    @Override
    protected Location getTexture(ButtonWidget.State state) {
        // A new Location is built on each call, so a changed WindowTexture option shows up on the
        // next frame.
        return new Location(client.appearanceOptions.WindowTexture);
    }
}
