/*
 * Holds the client's appearance options as public fields, registered with the option manager under
 * "appearance", and derives two values from them at call time. getGUIScale looks up an
 * AdaptedScale by GUIScaleMode and hands it the scale settings together with the game's current
 * window size, so the result follows every resize. getGUIFont wraps the game's font renderer in a
 * Font and keeps that wrapper until the game swaps its renderer for another object.
 */
package dratetec.yqlossclient;

import net.minecraft.client.Minecraft;

import dratetec.yqlossclient.font.Font;
import dratetec.yqlossclient.option.ObjectWithOption;
import dratetec.yqlossclient.resource.icon.AdaptedScale;
import dratetec.yqlossclient.type.ExColor;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Vector2;

/**
 * How the client's own windows and widgets look. Colours are (alpha, red, green, blue, chroma,
 * breath); a texture is a location whose part after '?' picks the filter, as RenderProxy.texture
 * reads it.
 */
public class AppearanceOptions extends ObjectWithOption {
    /**
     * How the GUI scale follows the window: "fixed", "auto", "adapted" or "minecraft", as in
     * AdaptedScale. An unknown name counts as "fixed".
     */
    public String GUIScaleMode = "auto";
    /**
     * The smallest GUI scale of every mode.
     */
    public Fraction GUIScaleMin = new Fraction(1);
    /**
     * The scale of "fixed", and the largest of "adapted".
     */
    public Fraction GUIScaleFixed = new Fraction(2);
    /**
     * "auto" and "adapted" use GUIScalePresetScale at a window of GUIScalePresetSize and change it
     * with the window, by the axis that shrank more. The preset is the game's own window and scale.
     */
    public Vector2 GUIScalePresetSize = new Vector2(854, 480);
    /**
     * With the defaults, a 427 by 480 window halves the width, the axis that shrank more, so
     * "auto" gives 2 × 1/2 = 1, which also meets the floor GUIScaleMin.
     */
    public Fraction GUIScalePresetScale = new Fraction(2);

    /**
     * "inside" puts the close and back buttons in the window's top corners, "outside" beside its
     * top right corner.
     */
    public String ButtonCloseBackPosition = "inside";
    /**
     * Ticks between two page steps while the mouse is held on a slider's track.
     */
    public double SliderSwitchPageTime = 5;

    /**
     * The filter code after '?' is part of the stored string, so a changed location carries a
     * filter choice only if it keeps such a suffix.
     */
    public String WindowTexture = "yqlossclient:textures/client/gui/window.png?lL";
    public String ButtonTexture = "yqlossclient:textures/client/gui/button.png?lL";
    public String SliderVerticalTexture = "yqlossclient:textures/client/gui/slider_vertical.png?lL";

    /**
     * Every default colour below leaves chroma and breath at 0 and sets its own alpha, for example
     * 0.85 for the window and 0.6 for a disabled button.
     */
    public ExColor WindowColor = new ExColor(0.85, 0.08, 0.09, 0.12, 0, 0);
    public ExColor GUITextColor = new ExColor(1, 1, 1, 1, 0, 0);

    public ExColor ButtonNormalColor = new ExColor(0.9, 0.2, 0.22, 0.28, 0, 0);
    public ExColor ButtonHoveredColor = new ExColor(0.9, 0.3, 0.33, 0.42, 0, 0);
    public ExColor ButtonClickedColor = new ExColor(0.9, 0.18, 0.3, 0.5, 0, 0);
    public ExColor ButtonDisabledColor = new ExColor(0.6, 0.15, 0.15, 0.15, 0, 0);
    public ExColor ButtonNormalTextColor = new ExColor(1, 1, 1, 1, 0, 0);
    public ExColor ButtonDisabledTextColor = new ExColor(1, 0.55, 0.55, 0.55, 0, 0);

    public ExColor ButtonCloseNormalColor = new ExColor(0.9, 0.55, 0.14, 0.14, 0, 0);
    public ExColor ButtonCloseHoveredColor = new ExColor(0.9, 0.75, 0.2, 0.2, 0, 0);
    public ExColor ButtonCloseClickedColor = new ExColor(0.9, 0.45, 0.08, 0.08, 0, 0);
    public ExColor ButtonCloseIconColor = new ExColor(1, 1, 1, 1, 0, 0);

    public ExColor ButtonBackNormalColor = new ExColor(0.9, 0.14, 0.3, 0.55, 0, 0);
    public ExColor ButtonBackHoveredColor = new ExColor(0.9, 0.2, 0.42, 0.75, 0, 0);
    public ExColor ButtonBackClickedColor = new ExColor(0.9, 0.08, 0.22, 0.45, 0, 0);
    public ExColor ButtonBackIconColor = new ExColor(1, 1, 1, 1, 0, 0);

    public ExColor SliderVerticalNormalColor = new ExColor(0.8, 0.4, 0.42, 0.48, 0, 0);
    public ExColor SliderVerticalHoveredColor = new ExColor(0.9, 0.55, 0.58, 0.65, 0, 0);
    public ExColor SliderVerticalClickedColor = new ExColor(1, 0.7, 0.73, 0.8, 0, 0);

    /**
     * Built again only when the game's font renderer changes.
     */
    private Font guiFont;

    /**
     * Key of this holder for the option manager, next to "general" in GeneralOptions.
     */
    @Override
    public String getRegistryName() {
        return "appearance";
    }

    /**
     * Window pixels per unit of a client window, for the current window size.
     */
    public Fraction getGUIScale() {
        // AdaptedScale.get gives null for a name it does not know, and FIXED is used then, so a
        // misspelt mode yields GUIScaleFixed rather than an error.
        AdaptedScale mode = AdaptedScale.get(GUIScaleMode);
        if (mode == null) mode = AdaptedScale.FIXED;

        Minecraft minecraft = Minecraft.getMinecraft();
        // displayWidth and displayHeight are the window's pixel size, read on each call, so the
        // scale tracks resizes with no cache to clear.
        Vector2 window = new Vector2(minecraft.displayWidth, minecraft.displayHeight);
        // Every mode receives all four settings and uses the ones it needs; "fixed" uses
        // GUIScaleFixed, as documented above.
        return mode.adapted(GUIScaleMin, GUIScaleFixed, GUIScalePresetScale, GUIScalePresetSize, window);
    }

    /**
     * The game's font.
     */
    public Font getGUIFont() {
        Minecraft minecraft = Minecraft.getMinecraft();
        // The cached Font is compared by identity with the game's current renderer, so it is built
        // on the first call and again only after fontRendererObj points to a different object.
        if (guiFont == null || guiFont.renderer != minecraft.fontRendererObj) {
            guiFont = new Font(minecraft.fontRendererObj);
        }
        return guiFont;
    }
}
