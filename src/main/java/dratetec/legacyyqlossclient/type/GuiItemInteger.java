/*
 * A slider bound to a mod's integer setting. getValueInit captures the mod, setting and range, and
 * fromRange and toInteger map linearly between the range and the slider's 0..1 position. The mod
 * is written only once dragging stops, and while dragging the label shows the value being dragged.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.util.MathHelper;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.util.StringUtil;

public class GuiItemInteger extends GuiSlider {
    Mod mod;
    String setting;
    Pair<Object, Object> range;

    public GuiItemInteger(int buttonId, Mod mod, String setting, int x, int y) {
        super(buttonId, x, y, 150, 20, mod, setting);
    }

    @Override
    public String getString() {
        if (this.dragging) {
            return Integer.toString(toInteger(this.value));
        } else {
            // Drops the first character of StringUtil's text for the stored value.
            return StringUtil.toString(this.mod.getSetting(setting)).substring(1);
        }
    }

    @Override
    public double getValue() {
        if (this.dragging) {
            return this.value;
        } else {
            // The cast assumes the stored setting is an Integer.
            return fromRange((int) this.mod.getSetting(setting));
        }
    }

    @Override
    public double getValueInit(Object... args) {
        // Reads the mod and setting in the order the constructor passes them to GuiSlider; both
        // conversions use the range loaded here.
        this.mod = (Mod) args[0];
        this.setting = (String) args[1];
        Object value = this.mod.getSetting(setting);
        this.range = this.mod.getSettingRange(this.setting);
        return fromRange((int) value);
    }

    @Override
    public void setValue(double value) {
        super.setValue(value);
        if (!this.dragging) {
            this.mod.setSetting(setting, toInteger(this.value));
        }
    }

    public double fromRange(int value) {
        // Range 0..10 with value 4 gives 0.4; values outside the range are clamped to 0 or 1.
        return MathHelper.clamp_double((double) (value - (int) this.range.first()) / (((int) this.range.second()) - (int) this.range.first()), 0, 1);
    }

    public int toInteger(double value) {
        // Rounds to the nearest integer step: range 0..10 and position 0.37 give round(3.7) = 4.
        return (int) (Math.round(value * (((int) this.range.second()) - (int) this.range.first())) + (int) this.range.first());
    }
}
