// Stand-in for NotEnoughUpdates' GuiProfileViewer: the screen that shows a player's profile.
package io.github.moulberry.notenoughupdates.profileviewer;

import net.minecraft.client.gui.GuiScreen;

public class GuiProfileViewer extends GuiScreen {
    private final ProfileViewer.Profile profile;

    public GuiProfileViewer(ProfileViewer.Profile profile) {
        this.profile = profile;
    }

    /**
     * Shows whose profile this is.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawCenteredString(fontRendererObj, profile.name, width / 2, height / 2, 0xFFFFFFFF);
    }
}
