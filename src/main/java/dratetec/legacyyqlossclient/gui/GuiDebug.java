/*
 * Debug screen with four actions stacked at the left edge 30 pixels apart, plus a centred Done
 * button that returns to the parent screen. actionPerformed matches each button by its id.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.crash.CrashReport;
import net.minecraft.util.ReportedException;

import dratetec.legacyyqlossclient.util.Langs;

public class GuiDebug extends GuiScreen {
    private final GuiScreen parentScreen;

    public GuiDebug(GuiScreen previous) {
        parentScreen = previous;
    }

    @Override
    public void initGui() {
        buttonList.add(new GuiButton(975001, 10, 10, 150, 20, Langs.guiCrashGame()));
        buttonList.add(new GuiButton(975002, 10, 40, 150, 20, Langs.guiReloadGame()));
        buttonList.add(new GuiButton(975003, 10, 70, 150, 20, Langs.guiReloadSound()));
        buttonList.add(new GuiButton(975005, 10, 100, 150, 20, Langs.guiResetTitle()));
        buttonList.add(new GuiButton(975000, this.width / 2 - 100, this.height / 6 + 168, I18n.format("gui.done")));
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        switch (button.id) {
            case 975001:
                // Thrown out of the click handler so that the game's crash handling produces a
                // report from this deliberate exception.
                throw new ReportedException(CrashReport.makeCrashReport(new Exception("Player crashed the game."), "Player crashed the game."));
            case 975002:
                mc.refreshResources();
                break;
            case 975003:
                // Reloads only sounds, by handing the current resource manager to the sound
                // handler, instead of reloading all resources as the previous case does.
                mc.getSoundHandler().onResourceManagerReload(mc.getResourceManager());
                break;
            case 975005:
                mc.ingameGUI.setDefaultTitlesTimes();
                // After default title timings are restored, this all-null, all-negative call
                // clears any title on screen.
                mc.ingameGUI.displayTitle(null, null, -1, -1, -1);
                break;
            case 975000:
                mc.displayGuiScreen(parentScreen);
                break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
