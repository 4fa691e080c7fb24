/*
 * Lets the user pick the screen anchor and rect anchor of a ScreenPos setting from a 9 by 9 grid
 * of buttons. initGui lays out nine clusters of nine buttons, and each button id encodes the
 * screen anchor times nine plus the rect anchor. drawScreen reads the setting every frame and
 * marks the matching button. A click writes a new ScreenPos to the mod, and Enter returns to the
 * previous screen.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjglx.input.Keyboard;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.Pair;
import dratetec.legacyyqlossclient.type.ScreenPos;

public class GuiItemPosScreen extends GuiScreen {
    public GuiScreen prevGui;
    public Mod mod;
    public String setting;
    public int screenAnchor;
    public int rectAnchor;
    /**
     * Set when the already selected cell is clicked again and cleared when another cell is
     * clicked, so the marker shows "[0]" until a different cell is chosen.
     */
    public boolean set0 = false;

    /**
     * Indexed by cell (screen anchor * 9 + rect anchor), the same number as the button id minus
     * 976000.
     */
    public GuiButton[] buttons = new GuiButton[9 * 9];

    public GuiItemPosScreen(GuiScreen prevGui, Mod mod, String setting) {
        this.prevGui = prevGui;
        this.mod = mod;
        this.setting = setting;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        ScreenPos posSetting = (ScreenPos) mod.getSetting(this.setting);
        screenAnchor = posSetting.anchorScreen;
        rectAnchor = posSetting.anchorRect;
        // For example, screen anchor 2 and rect anchor 5 give 23, which is button 976023.
        int selected = (screenAnchor * 9) + rectAnchor;
        for (int i = 0; i < buttons.length; i++) {
            if (i == selected) buttons[i].displayString = set0 ? "[0]" : "[X]";
            else buttons[i].displayString = "";
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_RETURN) mc.displayGuiScreen(prevGui);
        super.keyTyped(typedChar, keyCode);
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        // Only ids 976000 to 976080 are created. cell / 9 is the screen anchor and cell % 9 the rect
        // anchor, e.g. id 976023 gives 2 and 5.
        if (976000 <= button.id && button.id < 977000) {
            int cell = button.id % 1000;
            ScreenPos posSetting = (ScreenPos) mod.getSetting(this.setting);
            // A second click on the selected cell keeps both anchors but resets the offset to 0,
            // 0.
            if (cell == posSetting.anchorScreen * 9 + posSetting.anchorRect) {
                set0 = true;
                mod.setSetting(this.setting, new ScreenPos(cell / 9, cell % 9, 0.0, 0.0));
            } else {
                set0 = false;
                ScaledResolution sr = new ScaledResolution(Registry.mc);
                Pair<Double, Double> pair = ScreenPos.ANCHORS[cell / 9].apply(sr.getScaledWidth(), sr.getScaledHeight());
                // The offset runs from the anchor point to the screen centre, e.g. an anchor
                // returning (0, 0) on a 400 by 240 scaled screen gives 200 and 120.
                double x = sr.getScaledWidth() / 2.0 - pair.first;
                double y = sr.getScaledHeight() / 2.0 - pair.second;
                ScreenPos pos = new ScreenPos(cell / 9, cell % 9, x, y);
                mod.setSetting(this.setting, pos);
            }
        }
    }

    @Override
    public void initGui() {
        this.buttonList.clear();
        for (int p = 0; p < 9; p++) {
            int px = p % 3;
            int py = p / 3;
            // Cluster p sits in column p % 3 and row p / 3, 80 px apart, starting 90 px left of
            // and above the centre.
            int ox = width / 2 - 90 + px * 80;
            int oy = height / 2 - 90 + py * 80;
            for (int i = 0; i < 9; i++) {
                int x = i % 3;
                int y = i / 3;
                // Inside a cluster, x and y are subtracted, so cell 0 lands at (ox + 20, oy + 20)
                // and cell 8 at (ox - 20, oy - 20).
                this.buttonList.add(buttons[p * 9 + i] = new GuiButton(976000 + p * 9 + i, ox + 20 - 20 * x, oy + 20 - 20 * y, 20, 20, ""));
            }
        }
    }
}
