/*
 * Draws a rect the size of the widget, plain or textured, then restricts drawing to it and lets
 * FrameWidget draw the children, so sub-widgets are clipped to the rect. The colour eases through
 * SmoothColor; a null colour skips only the fill, and the restriction and children still apply.
 */
package dratetec.yqlossclient.gui.component;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.FrameWidget;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.ColorRect;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Rect;
import dratetec.yqlossclient.type.Vector2;

/**
 * A filled rectangle of its size, textured when getTexture names a texture, with its sub-widgets
 * drawn on it and clipped to it.
 */
public abstract class RectWidget extends FrameWidget {
    /**
     * Keeps this widget's easing state across frames.
     */
    private final SmoothColor smoothColor = new SmoothColor(client);

    public RectWidget(Client client, Widget parent) {
        super(client, parent);
    }

    /**
     * The texture stretched over the rect, or null for plain colour.
     */
    protected Location getTexture(Vector2 mouse) {
        return null;
    }

    /**
     * The colour asked for, which the texture is tinted with.
     */
    protected abstract ARGB getActualColor(Vector2 mouse);

    /**
     * The colour drawn: eases toward getActualColor, so a change of state fades in.
     */
    protected ARGB getColor(Vector2 mouse) {
        return smoothColor.update(getActualColor(mouse));
    }

    @Override
    protected void render(Vector2 mouse) {
        ARGB color = getColor(mouse);
        Location texture = getTexture(mouse);

        if (color != null) {
            render.texture(texture);
            render.drawRect(new Rect(getSize()), texture == null ? null : new Rect(1, 1), new ColorRect(color));
        }

        // The restriction is part of the state that preRender pushed, so it ends with this widget.
        restrict();
        // Children come after the fill and the restriction, so they draw on top of it and within
        // it.
        super.render(mouse);
    }
}
