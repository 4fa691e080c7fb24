/*
 * Lets the user drag HUD elements to new places. A left click picks the first showable HUD whose
 * rectangle holds the mouse, and dragging records the mouse offset from that click in adjustPos.
 * On release, selectPos adjusted by the offset is saved through savePos. Each frame fires a
 * RenderDummyEvent, which carries the dragged HUD and its live position when one is selected, then
 * outlines every showable HUD. A right click goes back to prevGui, or opens the selected HUD's
 * position screen if one is selected.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;
import dratetec.legacyyqlossclient.event.impl.RenderDummyEvent;
import dratetec.legacyyqlossclient.gui.hud.HUDManager;
import dratetec.legacyyqlossclient.gui.hud.IHUD;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.setting.GameSetting;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Langs;

public class GuiHUDConfig extends GuiScreen {
    public GuiScreen prevGui;
    public IHUD hudSelect = null;
    /**
     * selectPos, adjustPos and clickMousePos are set together with hudSelect in mouseClicked, and
     * are read only while hudSelect is non-null.
     */
    public ScreenPos selectPos = null;
    public ScreenPos adjustPos = null;
    public ScreenPos clickMousePos = null;

    public GuiHUDConfig(GuiScreen prev) {
        prevGui = prev;
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) throws IOException {
        super.keyTyped(typedChar, keyCode);
        if (hudSelect != null) {
            // A key pressed mid-drag commits the current position, after super has done its
            // default key handling.
            hudSelect.savePos(selectPos.adj(adjustPos));
        }
    }

    /**
     * Draws an outline, not a fill: left 9, top 19, width 51 and height 13 give lines from x 9 to
     * 60 and from y 19 to 32.
     */
    public void drawRect(int left, int top, int width, int height, Color color) {
        int c = color.getColorAttr();
        drawHorizontalLine(left, left + width, top, c);
        drawHorizontalLine(left, left + width, top + height, c);
        drawVerticalLine(left, top, top + height, c);
        drawVerticalLine(left + width, top, top + height, c);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        Color borderColor = ModManager.modtog.getSetting("color_hud_border");
        Color dragColor = ModManager.modtog.getSetting("color_hud_drag");
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, Langs.guiEscRightExit(), this.width / 2, this.height / 2 - 4, 0xFFE0E0E0);
        if (hudSelect == null) {
            new RenderDummyEvent(null, null).call();
        } else {
            ScreenPos pos = selectPos.adj(adjustPos);
            new RenderDummyEvent(hudSelect, pos.at(hudSelect.getScaledWidth(), hudSelect.getScaledHeight()).rel()).call();
        }
        for (IHUD hud : HUDManager.getHUDs()) {
            if (hud.canShow()) {
                // The selected HUD is outlined at its dragged position, and every other HUD at its
                // saved position.
                ScreenPos pos = (hud.equals(hudSelect) ? selectPos.adj(adjustPos) : hud.loadPos());
                pos = pos.at(hud.getScaledWidth(), hud.getScaledHeight());
                // The one-pixel shift and the added pixel of width and height put the outline just
                // outside the HUD's scaled rectangle.
                this.drawRect(
                        pos.ix() - 1, pos.iy() - 1,
                        hud.getRectScaledWidth() + 1, hud.getRectScaledHeight() + 1,
                        hud.equals(hudSelect) ? dragColor : borderColor);
            }
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        ScreenPos mpos = new ScreenPos(0, 0, mouseX, mouseY);
        if (mouseButton == 0) {
            // HUDs are tested in HUDManager's order and the first hit wins, so where HUDs overlap,
            // the earlier one is picked.
            for (IHUD hud : HUDManager.getHUDs()) {
                if (hud.canShow()) {
                    ScreenPos pos = hud.loadPos().at(hud.getScaledWidth(), hud.getScaledHeight());
                    if (ScreenPos.posIn(pos, hud.getRectScaledWidth(), hud.getRectScaledHeight(), mpos)) {
                        hudSelect = hud;
                        selectPos = hudSelect.loadPos();
                        adjustPos = new ScreenPos(0, 0, 0.0D, 0.0D);
                        clickMousePos = new ScreenPos(0, 0, mouseX, mouseY);
                        return;
                    }
                }
            }
        } else if (mouseButton == 1) {
            if (hudSelect == null) {
                mc.displayGuiScreen(prevGui);
            } else {
                // A selection exists only between a left click on a HUD and its release, so this
                // branch needs a right click while the left drag is still held.
                mc.displayGuiScreen(new GuiItemPosScreen(this, hudSelect.getMod(), hudSelect.getKey()));
                hudSelect = null;
            }
        }
    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (hudSelect != null) {
            adjustPos = new ScreenPos(0, 0, mouseX, mouseY).diff(clickMousePos);
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        if (hudSelect != null) {
            hudSelect.savePos(selectPos.adj(adjustPos));
            hudSelect = null;
        }
    }

    public static class KeyListener implements ICallable {
        public void onKeyBindEvent(KeyBindEvent e) {
            if (ModManager.modtog.isOn() && e.keyPressed && e.keyBind.equals(GameSetting.keyHUDConfig)) {
                // Opens with a null previous screen, so a right-click exit from here hands null to
                // displayGuiScreen.
                Registry.mc.displayGuiScreen(new GuiHUDConfig(null));
            }
        }
    }
}
