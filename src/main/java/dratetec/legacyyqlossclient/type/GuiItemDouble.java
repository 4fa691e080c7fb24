package dratetec.legacyyqlossclient.type;

import net.minecraft.util.MathHelper;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.util.StringUtil;

public class GuiItemDouble extends GuiSlider {
    Mod mod;
    String setting;
    Pair<Object, Object> range;

    public GuiItemDouble(int buttonId, Mod mod, String setting, int x, int y) {
        super(buttonId, x, y, 150, 20, mod, setting);
    }

    @Override
    public String getString() {
        if (this.dragging) {
            return Double.toString(toDouble(this.value));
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
            // The cast assumes the stored setting is a Double.
            return fromRange((double) this.mod.getSetting(setting));
        }
    }

    @Override
    public double getValueInit(Object... args) {
        // Reads the mod and setting in the order the constructor passes them to GuiSlider, then
        // loads the range used by both conversions.
        this.mod = (Mod) args[0];
        this.setting = (String) args[1];
        Object value = this.mod.getSetting(setting);
        this.range = this.mod.getSettingRange(this.setting);
        return fromRange((double) value);
    }

    @Override
    public void setValue(double value) {
        // Writes to the mod only when the slider is not being dragged.
        super.setValue(value);
        if (!this.dragging) {
            this.mod.setSetting(setting, toDouble(this.value));
        }
    }

    public double fromRange(double value) {
        // divide is the number of tenth steps plus one: range 0..1 gives ceil(10)+1 = 11 buckets.
        int divide = (int) Math.ceil(((double) this.range.second() - (double) this.range.first()) * 10) + 1;
        int cur = (int) Math.ceil((value - (double) this.range.first()) * 10) + 1;
        // Returns the centre of the value's bucket: 0.5 in 0..1 gives cur 6 and (6-0.5)/11 = 0.5;
        // 0 gives about 0.045.
        return MathHelper.clamp_double((cur - 0.5d) / divide, 0, 1);
    }

    /**
     * The tenth above min whose fromRange bucket holds the position. Range 0..1 gives 11 buckets,
     * so 0.5 gives 0.5, 0.55 gives 0.6 and 1 gives 1.
     */
    public double toDouble(double value) {
        int tenths = (int) Math.ceil((((double) this.range.second()) - ((double) this.range.first())) * 10);
        int tenth = Math.min((int) (value * (tenths + 1)), tenths);
        return Math.round(((tenth / 10.) + (double) this.range.first()) * 10) / 10.;
    }
}
