/*
 * Shows one button, id 975101, that switches to the screen returned by
 * GuiMinesweeper.getInstance(); other ids are ignored.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import dratetec.legacyyqlossclient.gui.minesweeper.GuiMinesweeper;
import dratetec.legacyyqlossclient.util.Langs;

public class GuiMiniGames extends GuiScreen {
    @Override
    public void initGui() {
        buttonList.clear();
        // Fixed at the top-left corner, whatever the screen size.
        buttonList.add(new GuiButton(975101, 10, 10, 80, 20, Langs.guiMinesweeper()));
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 975101) {
            mc.displayGuiScreen(GuiMinesweeper.getInstance());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
