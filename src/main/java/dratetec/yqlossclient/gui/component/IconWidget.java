/*
 * Each frame it asks the subclass for the icon's JSON location, loads it through the icon manager,
 * eases the subclass colour through SmoothColor, picks a resolution for the current absolute scale
 * and draws that texture into an aspect-fitted, centred rect. Any null on that path, whether
 * location, icon, colour or resolution, draws nothing for the frame.
 */
package dratetec.yqlossclient.gui.component;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.SmoothWidget;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.resource.icon.Icon;
import dratetec.yqlossclient.resource.resolution.Resolution;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.ColorRect;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Rect;
import dratetec.yqlossclient.type.Vector2;

/**
 * Draws an icon from the icon manager, as large as fits its size at the icon's ratio and centred,
 * with the texture of the resolution that the icon's rules pick for the scale it is drawn at.
 */
public abstract class IconWidget extends SmoothWidget {
    /**
     * A resolution's data is the location of its texture, with the filter after '?'.
     */
    private static final Resolution.DataProcessor<Location> TEXTURE = data -> new Location((String) data);

    /**
     * Holds the easing state across frames, one instance per widget.
     */
    private final SmoothColor smoothColor = new SmoothColor(client);

    public IconWidget(Client client, Widget parent) {
        super(client, parent);
    }

    /**
     * The location of the icon's JSON, or null for none.
     */
    protected abstract Location getTexture(Vector2 mouse);

    protected abstract ARGB getActualColor(Vector2 mouse);

    protected ARGB getColor(Vector2 mouse) {
        return smoothColor.update(getActualColor(mouse));
    }

    @Override
    protected void render(Vector2 mouse) {
        Location location = getTexture(mouse);
        Icon icon = location == null ? null : client.iconManager.load(location);
        ARGB color = getColor(mouse);
        // The colour is eased before this check, so its fade keeps time even on frames when no
        // icon is drawn.
        if (icon == null || color == null) return;

        // The scale is window pixels per unit here: the GUI scale times every scale in between.
        Resolution resolution = icon.resolutions.absolute(client, getAbsoluteScale());
        // No resolution fits this scale under the icon's rules, so nothing is drawn.
        if (resolution == null) return;

        Vector2 size = getSize();
        double ratio = icon.ratio.toDouble();
        // Example: ratio 2 in 16x16 gives 16x8, 4 from the top.
        Vector2 drawn = size.a / size.b > ratio ? new Vector2(size.b * ratio, size.b) : new Vector2(size.a, size.a / ratio);
        // Half the leftover space on each axis centres the drawn rect.
        Vector2 corner = size.sub(drawn).div(2);

        render.texture(resolution.getData(TEXTURE));
        render.drawRect(new Rect(corner.a, corner.b, corner.a + drawn.a, corner.b + drawn.b), new Rect(1, 1), new ColorRect(color));
    }
}
