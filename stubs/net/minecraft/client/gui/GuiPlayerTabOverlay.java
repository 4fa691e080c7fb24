// Stand-in for Minecraft's GuiPlayerTabOverlay: the tab list, drawn while its key is held: a
// name a row, then the footer. On Hypixel, with the client's stats on, it draws the client's
// stats columns instead of the names (the modified game's addition).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.https.impl.levelmethods.HypixelStats;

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

    public void renderPlayerlist(int width, Scoreboard scoreboard, ScoreObjective objective) {
        Minecraft mc = Minecraft.getMinecraft();
        // The players stay in the map's order with no limit; Minecraft's sorts them, spectators
        // last, by team and then by name, and shows at most 80.
        List<NetworkPlayerInfo> players = new ArrayList<>(mc.thePlayer.sendQueue.getPlayerInfoMap());
        int y = 10;
        // HOOK the tab list's stats columns
        if (HypixelLevelGet.shouldShowHypixelLevel()) {
            y = renderStats(mc, players, scoreboard, y);
        } else {
            // This is one column of names only; Minecraft's spreads them over columns of at most
            // 20 rows, with each player's head, ping bar and score for the objective (ignored
            // here), and draws a header above.
            for (NetworkPlayerInfo info : players) {
                mc.fontRendererObj.drawStringWithShadow(getPlayerName(info), width / 2 - 60, y, -1);
                y += 9;
            }
        }
        if (footer != null) {
            for (String line : footer.getFormattedText().split("\n")) {
                mc.fontRendererObj.drawStringWithShadow(line, (width - mc.fontRendererObj.getStringWidth(line)) / 2, y + 1, -1);
                y += 9;
            }
        }
    }

    /**
     * A header row with the columns' titles, then a row a player: the player's stats in each
     * column, lined up. A player not looked up yet has an empty row of stats. The team column shows
     * the team's prefix ("§8??" with no team). Gives the y under the last row.
     */
    private int renderStats(Minecraft mc, List<NetworkPlayerInfo> players, Scoreboard scoreboard, int y) {
        List<HypixelLevelGet.ListColumn> columns = HypixelLevelGet.getColumns();
        List<String[]> rows = new ArrayList<>();
        String[] titles = new String[columns.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = columns.get(i).title;
        rows.add(titles);
        for (NetworkPlayerInfo info : players) {
            HypixelStats stats = info.getHypixelLevel();
            if (stats == null) stats = new HypixelStats(info.getGameProfile().getName(), info.getGameProfile().getId());
            ScorePlayerTeam team = scoreboard.getPlayersTeam(info.getGameProfile().getName());
            String[] placeholders = stats.getPlaceholders(getPlayerName(info), team == null ? "§8??" : ScorePlayerTeam.formatPlayerName(team, "").trim());
            String[] cells = new String[columns.size()];
            for (int i = 0; i < cells.length; i++) cells[i] = columns.get(i).get(placeholders);
            rows.add(cells);
        }
        int x = 10;
        for (int i = 0; i < columns.size(); i++) {
            int columnWidth = 0;
            for (String[] row : rows) columnWidth = Math.max(columnWidth, mc.fontRendererObj.getStringWidth(row[i]));
            for (int row = 0; row < rows.size(); row++) mc.fontRendererObj.drawStringWithShadow(rows.get(row)[i], x, y + row * 9, -1);
            x += columnWidth + 8;
        }
        return y + rows.size() * 9;
    }
}
