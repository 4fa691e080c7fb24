/*
 * Icon button that closes its window when clicked. Placement comes from the
 * ButtonCloseBackPosition option, read once. The base constructor gets true for "outside", and
 * inside() caches the opposite on first use. Inside, the button is 16x16 at Position(1, 0, 0, 0),
 * the opposite horizontal anchor from the back button. Outside, it is 24x24 at Position(1, 0, 32,
 * 8) and is rendered between a pushed transform group and its pop, with the restriction set to
 * null. Icon and rectangle colours are read from the appearance options on every call.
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

public class CloseButtonWidget extends IconButtonWidget {
    public static final Location TEXTURE = new Location("yqlossclient", "client/widget/icon/close.json");

    private final WindowWidget window;
    private Boolean inside;

    public CloseButtonWidget(Widget parent, WindowWidget window) {
        // True here means outside, while the inside field cached later holds the negation.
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
        // Because inside() is cached, this test and the one before render.pop() always agree,
        // keeping the push/pop pair balanced.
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
        // Outside, this shares anchor and the value 32 with the back button's position and differs
        // only in the last value (8 against 40).
        return inside() ? new Position(1, 0, 0, 0) :
                   new Position(1, 0, 32, 8);
    }

    @Override
    protected Vector2 getActualSize() {
        return inside() ? new Vector2(16, 16) :
                   new Vector2(24, 24);
    }

    @Override
    public void onClick(Vector2 mouse) {
        // The window decides what closing means; this button only forwards the click.
        window.closeWindow();
    }

    @Override
    protected Location getTexture(Vector2 mouse) {
        return TEXTURE;
    }

    @Override
    protected ARGB getIconColor(Vector2 mouse) {
        return client.appearanceOptions.ButtonCloseIconColor.toARGB();
    }

    @Override
    protected ARGB getRectColor(ButtonWidget.State state) {
        switch (state) {
            case NORMAL:
                return client.appearanceOptions.ButtonCloseNormalColor.toARGB();
            case HOVERED:
                return client.appearanceOptions.ButtonCloseHoveredColor.toARGB();
            case CLICKED:
                return client.appearanceOptions.ButtonCloseClickedColor.toARGB();
            default:
                // Any state besides NORMAL, HOVERED or CLICKED falls back to the base colour.
                return super.getRectColor(state);
        }
    }

    @Override
    protected Location getTexture(ButtonWidget.State state) {
        // The rectangle texture is rebuilt from WindowTexture each call, so it follows the option
        // as it changes.
        return new Location(client.appearanceOptions.WindowTexture);
    }
}
