/*
 * Builds one row of a settings screen for a mod setting: an editor button chosen by a one-letter
 * type code, with a reset button 154 pixels to its right. Both buttons are appended to the
 * caller's list in the constructor. Clicks reach the row through onClick, which matches button ids
 * on the row's base id.
 */
package dratetec.legacyyqlossclient.type;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import dratetec.legacyyqlossclient.mod.Mod;

public class GuiSettingItem extends Gui {
    int id;
    int x;
    int y;
    Mod mod;
    String setting;
    String type;
    String value;
    GuiButton userButton;
    GuiButton resetButton;

    /**
     * id is the row's base id: the editor button takes id and the reset button id+1, so base ids
     * are spaced by tens.
     */
    public GuiSettingItem(GuiScreen gui, int id, int x, int y, Mod mod, String setting, String type, String value, List<GuiButton> buttons) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.mod = mod;
        this.setting = setting;
        this.type = type;
        this.value = value;
        // The reset button is added to the list before the editor button.
        this.resetButton = new GuiItemReset(this.id + 1, this.mod, this.setting, x + 154, y);
        buttons.add(this.resetButton);
        // Codes map t to bool, p to position, c to colour, s to string, i to integer and d to
        // double; any other code leaves userButton null.
        if ("t".equals(this.type)) {
            this.userButton = new GuiItemBool(this.id, this.mod, this.setting, x, y);
        } else if ("p".equals(this.type)) {
            this.userButton = new GuiItemPos(gui, this.id, this.mod, this.setting, x, y);
        } else if ("c".equals(this.type)) {
            this.userButton = new GuiItemColor(gui, this.id, this.mod, this.setting, x, y);
        } else if ("s".equals(this.type)) {
            this.userButton = new GuiItemString(gui, this.id, this.mod, this.setting, x, y);
        } else if ("i".equals(this.type)) {
            this.userButton = new GuiItemInteger(this.id, this.mod, this.setting, x, y);
        } else if ("d".equals(this.type)) {
            this.userButton = new GuiItemDouble(this.id, this.mod, this.setting, x, y);
        }
        buttons.add(this.userButton);
    }

    public boolean onClick(int id) {
        // Compares the id with its last digit removed, so base 30 claims ids 30 to 39: 30 runs the
        // editor and 31 runs reset.
        if (id / 10 * 10 == this.id) {
            id = id % 10;
            if (id == 0) {
                this.userButton.onClick();
            } else if (id == 1) {
                this.resetButton.onClick();
            }
            // Returns true for any id in the row's block of ten, even when the last digit is
            // neither 0 nor 1.
            return true;
        } else {
            return false;
        }
    }

    public void drawItem(Minecraft mc, int mouseX, int mouseY) {
        // Draws only the editor button.
        this.userButton.drawButton(mc, mouseX, mouseY);
    }
}
