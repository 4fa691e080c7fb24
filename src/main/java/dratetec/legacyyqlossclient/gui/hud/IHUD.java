/*
 * Contract between an overlay element and the HUD layout screen: the element reports its unscaled
 * size and its scale, and loads and stores its position through its mod's settings. The default
 * methods derive the on-screen box from these. For example, width 20 at scale 1.5 gives 30.0, and
 * width 21 at scale 1.5 gives 31.5, which becomes 32 for the rectangle.
 */
package dratetec.legacyyqlossclient.gui.hud;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.ScreenPos;

/**
 * An element of the in-game overlay that the HUD layout screen can move. Its position is one
 * ScreenPos setting of its mod (getKey names it), and its size is getWidth by getHeight before
 * getScale is applied.
 */
public interface IHUD {
    int getWidth();

    int getHeight();

    double getScale();

    /**
     * Whether the element is drawn now; hidden elements are neither drawn nor offered for
     * dragging.
     */
    boolean canShow();

    ScreenPos loadPos();

    void savePos(ScreenPos pos);

    Mod getMod();

    /**
     * The name of the mod setting that holds the position.
     */
    String getKey();

    /**
     * Size on the screen, after the scale.
     */
    default double getScaledWidth() {
        return getWidth() * getScale();
    }

    default double getScaledHeight() {
        return getHeight() * getScale();
    }

    /**
     * Scaled size rounded up to whole pixels, for outlines and hit boxes.
     */
    default int getRectScaledWidth() {
        return (int) Math.ceil(getScaledWidth());
    }

    default int getRectScaledHeight() {
        return (int) Math.ceil(getScaledHeight());
    }
}
