// Stand-in for the NotEnoughUpdates mod's main class.
package io.github.moulberry.notenoughupdates;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.scoreboard.ScoreObjective;

import io.github.moulberry.notenoughupdates.profileviewer.ProfileViewer;

public class NotEnoughUpdates {
    public static NotEnoughUpdates INSTANCE = new NotEnoughUpdates();
    public static ProfileViewer profileViewer = new ProfileViewer();

    /**
     * A screen to open at the start of the next tick (set while the chat screen is still open).
     */
    public GuiScreen openGui;

    /**
     * NEU loads its item repository and settings here; the stand-in has neither.
     */
    public void preinit() {
    }

    public void onTickStart() {
        if (openGui != null) {
            Minecraft.getMinecraft().displayGuiScreen(openGui);
            openGui = null;
        }
    }

    /**
     * True when the sidebar's title, without colour codes, contains "SKYBLOCK".
     */
    public boolean hasSkyblockScoreboard() {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.theWorld == null) return false;
        ScoreObjective sidebar = mc.theWorld.getScoreboard().getObjectiveInDisplaySlot(1);
        return sidebar != null && sidebar.getDisplayName().replaceAll("\u00a7.", "").contains("SKYBLOCK");
    }
}
