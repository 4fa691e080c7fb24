/*
 * Edits one Color setting of a mod through seven sliders, one per channel or effect value, next to
 * a swatch that previews the colour. All sliders share the tempColor pair, whose second value
 * holds a working colour loaded from the setting in initGui. drawScreen previews that working
 * colour while the pair's first value is true, and otherwise shows the stored setting. The getter
 * and setter constants let the two slider classes reach any field of Color without needing one
 * class per channel.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.GuiSliderColorRGB;
import dratetec.legacyyqlossclient.type.GuiSliderColorValue;
import dratetec.legacyyqlossclient.type.GuiText;
import dratetec.legacyyqlossclient.type.Pair;
import dratetec.legacyyqlossclient.util.Langs;

public class GuiItemColorScreen extends GuiScreen {
    public GuiScreen prevGui;
    public Mod mod;
    public String setting;
    public List<GuiText> textList = new ArrayList<>();
    /**
     * Reset in initGui, so a rebuilt screen starts from the stored setting with first set to
     * false.
     */
    public Pair<Boolean, Color> tempColor = new Pair<>(false, new Color());

    public GuiItemColorScreen(GuiScreen _prevGui, Mod _mod, String _setting) {
        prevGui = _prevGui;
        mod = _mod;
        setting = _setting;
    }

    public static interface ColorGetter {
        public double get(Color c);
    }

    public static interface ColorSetter {
        public Color set(Color c, double value);
    }

    public static final ColorGetter getR = (Color c) -> c.r;
    public static final ColorGetter getG = (Color c) -> c.g;
    public static final ColorGetter getB = (Color c) -> c.b;
    public static final ColorGetter getA = (Color c) -> c.a;
    public static final ColorGetter getChroma = (Color c) -> c.chroma;
    public static final ColorGetter getBreath = (Color c) -> c.breath;
    public static final ColorGetter getMinA = (Color c) -> c.mina;

    public static final ColorSetter setR = (Color c, double v) -> c.r(v);
    public static final ColorSetter setG = (Color c, double v) -> c.g(v);
    public static final ColorSetter setB = (Color c, double v) -> c.b(v);
    public static final ColorSetter setA = (Color c, double v) -> c.a(v);
    public static final ColorSetter setChroma = (Color c, double v) -> c.chroma(v);
    public static final ColorSetter setBreath = (Color c, double v) -> c.breath(v);
    public static final ColorSetter setMinA = (Color c, double v) -> c.mina(v);


    @Override
    public void initGui() {
        buttonList.clear();
        textList.clear();
        tempColor.first(false);
        tempColor.second(mod.getSetting(setting));
        // Red, green and blue use the RGB slider class and the other four use the value slider.
        // Each slider gets id 975010 plus its row number, and all of them share the same
        // tempColor.
        addrgb(0, Langs.guiRed(), getR, setR, 0.0D, 1.0D, 100, 1.0D);
        addrgb(1, Langs.guiGreen(), getG, setG, 0.0D, 1.0D, 100, 1.0D);
        addrgb(2, Langs.guiBlue(), getB, setB, 0.0D, 1.0D, 100, 1.0D);
        add(3, Langs.guiAlpha(), getA, setA, 0.0D, 1.0D, 100, 1.0D);
        // Chroma runs from -5 to 5 and breath from 0 to 10; the other five sliders cover 0 to 1.
        add(4, Langs.guiChroma(), getChroma, setChroma, -5.0D, 5.0D, 10, 0.5D);
        add(5, Langs.guiBreath(), getBreath, setBreath, 0.0D, 10.0D, 10, 0.0D);
        add(6, Langs.guiMinAlpha(), getMinA, setMinA, 0.0D, 1.0D, 100, 0.0D);
        // Done is the only button that actionPerformed handles; it returns to prevGui.
        buttonList.add(new GuiButton(975000, this.width / 2 - 100, this.height / 6 + 168, I18n.format("gui.done")));
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 975000) {
            mc.displayGuiScreen(prevGui);
        }
    }

    public void add(int id, String text, ColorGetter getter, ColorSetter setter, double min, double max, int steps, double roundTo) {
        // Right-aligns the label so it ends 4 pixels left of the slider, 6 pixels lower than the
        // slider's top. With width 400 and a 30-pixel label, x = 200 - 112 - 30 = 58, so the label
        // ends at 88 and the slider starts at 92.
        textList.add(new GuiText(width / 2 - 112 - Registry.mc.fontRendererObj.getStringWidth(text), height / 6 - 18 + id * 24, text, 0xFFE0E0E0, false));
        // Slider rows are 24 pixels apart, starting at height / 6 - 24.
        buttonList.add(new GuiSliderColorValue(975010 + id, mod, setting, this.width / 2 - 108, height / 6 - 24 + id * 24, getter, setter, min, max, steps, roundTo, tempColor));
    }

    public void addrgb(int id, String text, ColorGetter getter, ColorSetter setter, double min, double max, int steps, double roundTo) {
        textList.add(new GuiText(width / 2 - 112 - Registry.mc.fontRendererObj.getStringWidth(text), height / 6 - 18 + id * 24, text, 0xFFE0E0E0, false));
        buttonList.add(new GuiSliderColorRGB(975010 + id, mod, setting, this.width / 2 - 108, height / 6 - 24 + id * 24, getter, setter, min, max, steps, roundTo, tempColor));
    }

    public void drawTexts() {
        for (GuiText gt : textList) {
            gt.drawText();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The labels are plain GuiText objects, not buttons, so they are drawn here by hand.
        drawTexts();
        // A black frame 12 pixels wide and 164 tall; the next rect fills it, inset by one pixel,
        // with the preview colour.
        drawRect(width / 2 + 96, height / 6 - 24, width / 2 + 108, height / 6 + 140, 0xFF000000);
        int color;
        if (tempColor.first()) {
            color = tempColor.second().getColorAttr();
        } else {
            color = ((Color)mod.getSetting(setting)).getColorAttr();
        }
        drawRect(width / 2 + 97, height / 6 - 23, width / 2 + 107, height / 6 + 139, color);
    }
}
