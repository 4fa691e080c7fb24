/*
 * Copies the scoreboard sidebar the client would show into a title and up to 15 entries. The
 * objective in the slot for the player's team colour wins over the general sidebar slot 1. Scores
 * are reversed from their sorted order before use. Returns null when there is no world or no
 * objective to show.
 */
package dratetec.yqlossclient.proxy.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;

import dratetec.yqlossclient.type.RawString;

public class SideBar {
  /**
   * Drops scores with no holder name or a name starting with "#".
   */
  private static final Predicate<Score> FILTER = score ->
      score.getPlayerName() != null
      && !score.getPlayerName().startsWith("#");

  public final RawString title;
  public final List<Entry> list;

  private SideBar(RawString title, List<Entry> list) {
    this.title = title;
    this.list = list;
  }

  public static SideBar getSideBar() {
    Minecraft mc = Minecraft.getMinecraft();

    if (mc.theWorld == null) return null;

    Scoreboard scoreboard = mc.theWorld.getScoreboard();
    ScoreObjective teamObjective = null;
    ScorePlayerTeam selfTeam = scoreboard.getPlayersTeam(mc.thePlayer.getName());

    if (selfTeam != null) {
      // The team-colour slot is 3 plus the colour index, so index 12 reads slot 15. A negative
      // index means no colour and no team slot.
      int teamColorIndex = selfTeam.getChatFormat().getColorIndex();
      if (teamColorIndex >= 0) {
        teamObjective = scoreboard.getObjectiveInDisplaySlot(3 + teamColorIndex);
      }
    }

    ScoreObjective sideObjective = teamObjective != null
        ? teamObjective
        : scoreboard.getObjectiveInDisplaySlot(1);
    if (sideObjective == null) return null;

    // Reversal is done on this list only, leaving the scoreboard's sorted list as it was.
    List<Score> scores = new ArrayList<>(scoreboard.getSortedScores(sideObjective));
    Collections.reverse(scores);
    // The filter runs before the limit, so hidden scores never take one of the 15 places. Each
    // name is formatted with the team of its own score holder.
    List<Entry> list = scores.stream()
        .filter(FILTER)
        .limit(15)
        .map(score -> new Entry(new RawString(ScorePlayerTeam
            .formatPlayerName(scoreboard.getPlayersTeam(score.getPlayerName()), score.getPlayerName())),
                                score.getScorePoints()))
        .collect(Collectors.toList());

    return new SideBar(new RawString(sideObjective.getDisplayName()), list);
  }

  /**
   * One sidebar row: the holder's team-formatted name and its score points.
   */
  public static class Entry {
    public final RawString name;
    public final int value;

    private Entry(RawString name, int value) {
      this.name = name;
      this.value = value;
    }
  }
}
