// Stand-in for Minecraft's GuiPlayerTabOverlay: the tab list's text around the player names.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class GuiPlayerTabOverlay extends Gui {
    /** The text under the names, as the server last sent it (null: none). */
    public IChatComponent footer;

    /**
     * The name the tab list shows for the player: its display name, else the player's name in
     * their team's format (static in the modified game).
     */
    public static String getPlayerName(NetworkPlayerInfo info) {
        if (info.getDisplayName() != null) return info.getDisplayName().getFormattedText();
        String name = info.getGameProfile().getName();
        World world = Minecraft.getMinecraft().theWorld;
        return ScorePlayerTeam.formatPlayerName(world == null ? null : world.getScoreboard().getPlayersTeam(name), name);
    }
}
