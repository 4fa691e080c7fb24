/*
 * Binds a slider to one field of a colour setting through a getter and setter pair. The
 * constructor hands its arguments up to GuiSlider, whose constructor calls getValueInit to store
 * them and to place the knob from the saved colour. Positions become field values with toField and
 * go back with fromField; the label and knob follow the saved colour except while dragging, when
 * they follow value.
 */
package dratetec.legacyyqlossclient.type;

import dratetec.legacyyqlossclient.gui.GuiItemColorScreen;
import dratetec.legacyyqlossclient.mod.Mod;

/**
 * 200 by 20 slider for one field of a Color setting, read with getter and written with setter.
 * The field runs from min to max in stops 1 / steps apart, so steps is the number of stops per
 * unit: 0..1 with 100 steps stops every 0.01. roundTo picks the stop for a position between two:
 * 1 takes the upper one, 0 the lower one and 0.5 the nearer one. While dragging, the colour with
 * the new field is put in tempColor for the screen's preview and the setting is untouched; the
 * release writes it to the setting.
 */
public class GuiSliderColorValue extends GuiSlider {
    // Set in getValueInit, which runs before field initialisers would, so none of these has one.
    Mod mod;
    String setting;
    GuiItemColorScreen.ColorGetter getter;
    GuiItemColorScreen.ColorSetter setter;
    double min;
    double max;
    int steps;
    double roundTo;
    Pair<Boolean, Color> tempColor;

    public GuiSliderColorValue(int buttonId, Mod mod, String setting, int x, int y, GuiItemColorScreen.ColorGetter getter, GuiItemColorScreen.ColorSetter setter, double min, double max, int steps, double roundTo, Pair<Boolean, Color> tempColor) {
        // The extra arguments must keep this order and these boxed types, since getValueInit reads
        // them by index and casts them; an Integer where a Double is expected would throw.
        super(buttonId, x, y, 200, 20, mod, setting, getter, setter, min, max, steps, roundTo, tempColor);
    }

    @Override
    @SuppressWarnings("unchecked")
    public double getValueInit(Object... args) {
        this.mod = (Mod) args[0];
        this.setting = (String) args[1];
        this.getter = (GuiItemColorScreen.ColorGetter) args[2];
        this.setter = (GuiItemColorScreen.ColorSetter) args[3];
        this.min = (double) args[4];
        this.max = (double) args[5];
        this.steps = (int) args[6];
        this.roundTo = (double) args[7];
        this.tempColor = (Pair<Boolean, Color>) args[8];
        // getColor works here because mod and setting were just stored.
        return fromField(this.getter.get(getColor()));
    }

    /**
     * The saved colour, which every slider of the screen edits.
     */
    public Color getColor() {
        return (Color) this.mod.getSetting(this.setting);
    }

    /**
     * The field as shown: the dragged stop while dragging, otherwise the saved one.
     */
    public double getField() {
        if (this.dragging) {
            return toField(this.value);
        } else {
            return round(this.getter.get(getColor()));
        }
    }

    @Override
    public String getString() {
        // Shows the stop in Double's text form, e.g. 0.5 or 1.0.
        return Double.toString(getField());
    }

    @Override
    public double getValue() {
        if (this.dragging) {
            return this.value;
        } else {
            // When not dragging, the knob is placed from the saved colour, so a change made
            // elsewhere moves it on the next frame.
            return fromField(this.getter.get(getColor()));
        }
    }

    @Override
    public void setValue(double value) {
        super.setValue(value);
        // setter returns a copy, so the saved colour object itself is never changed.
        Color color = this.setter.set(getColor(), toField(this.value));
        this.tempColor.second(color);
        // A press stores the colour in tempColor marked true, for the preview; the release stores
        // it marked false and saves it with setSetting.
        if (this.dragging) {
            this.tempColor.first(true);
        } else {
            this.tempColor.first(false);
            this.mod.setSetting(this.setting, color);
        }
    }

    /**
     * The number of stops after min; the last one is max.
     */
    public int getStopCount() {
        // E.g. min 0, max 1 and steps 100 give 100; rounding rather than truncating keeps a
        // product just under a whole number from losing a stop.
        return (int) Math.round((this.max - this.min) * this.steps);
    }

    public double fromField(double field) {
        // Equal ends put every field at position 0 instead of dividing by zero.
        if (this.max == this.min) return 0;
        return Math.max(0, Math.min(1, (field - this.min) / (this.max - this.min)));
    }

    /**
     * Maps a position to a stop. With 0..1 in 100 steps, position 0.123 lies 0.3 of the way from
     * stop 12 to stop 13: roundTo 1 gives 0.13, 0.5 gives 0.12 and 0 gives 0.12. The ends always
     * give min and max.
     */
    public double toField(double value) {
        int count = getStopCount();
        double stops = Math.max(0, Math.min(1, value)) * count;
        int stop = (int) Math.floor(stops);
        double fraction = stops - stop;
        // fraction > 0 keeps a position that lands exactly on a stop at that stop, even with
        // roundTo 1.
        if (fraction > 0 && fraction >= 1 - this.roundTo) stop++;
        stop = Math.max(0, Math.min(count, stop));
        // The field is min plus stop / steps, e.g. min 0.1, steps 10 and stop 3 give 0.4.
        return round(this.min + (double) stop / this.steps);
    }

    /**
     * Snaps to the nearest stop, which also removes the error of the double sums, so 0.07 shows
     * as 0.07. A saved colour keeps whole bytes only, so its fields come back near a stop.
     */
    public double round(double field) {
        return Math.round(field * this.steps) / (double) this.steps;
    }
}
