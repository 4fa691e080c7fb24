/*
 * Draws a red, green or blue value slider whose track shows the channel strength left of the knob.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.Minecraft;

import dratetec.legacyyqlossclient.gui.GuiItemColorScreen;
import dratetec.legacyyqlossclient.mod.Mod;

/**
 * Value slider for the red, green or blue field. Left of the knob it fills the face with that
 * channel alone at the shown value, on opaque black, so the slider itself shows how much of the
 * channel the colour holds.
 */
public class GuiSliderColorRGB extends GuiSliderColorValue {
    public GuiSliderColorRGB(int buttonId, Mod mod, String setting, int x, int y, GuiItemColorScreen.ColorGetter getter, GuiItemColorScreen.ColorSetter setter, double min, double max, int steps, double roundTo, Pair<Boolean, Color> tempColor) {
        super(buttonId, mod, setting, x, y, getter, setter, min, max, steps, roundTo, tempColor);
    }

    @Override
    public void drawTrack(Minecraft mc) {
        // Opaque black with only this slider's channel set, e.g. 0xff800000 for red at 0.5.
        int channel = this.setter.set(new Color(1.0D, 0.0D, 0.0D, 0.0D), getField()).getColorInt();
        // right is the knob's centre: its left edge plus 4.
        int right = this.xPosition + 4 + (int) (getValue() * (this.width - 8));
        // The fill stays 1 pixel inside the button's top, bottom and left edges.
        drawRect(this.xPosition + 1, this.yPosition + 1, right, this.yPosition + this.height - 1, channel);
    }
}
