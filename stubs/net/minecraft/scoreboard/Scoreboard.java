// Stand-in for Minecraft's Scoreboard: objectives and their scores, which objective each display
// slot shows (0 the tab list, 1 the sidebar, 2 below names, 3 to 18 the sidebar for a team of
// colour index 0 to 15), and the teams players are in.
package net.minecraft.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScoreObjective> scoreObjectives = new HashMap<>();
    /**
     * Scores by player name, then by objective.
     */
    private final Map<String, Map<ScoreObjective, Score>> entitiesScoreObjectives = new LinkedHashMap<>();
    private final ScoreObjective[] objectiveDisplaySlots = new ScoreObjective[19];
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();
    private final Map<String, ScorePlayerTeam> teamMemberships = new HashMap<>();

    public ScoreObjective getObjective(String name) {
        return scoreObjectives.get(name);
    }

    /**
     * Adds an objective, or gives the one of that name there is.
     */
    public ScoreObjective addScoreObjective(String name) {
        // A name in use gives back that objective; Minecraft's throws IllegalArgumentException for
        // it.
        return scoreObjectives.computeIfAbsent(name, ScoreObjective::new);
    }

    public void setObjectiveInDisplaySlot(int slot, ScoreObjective objective) {
        objectiveDisplaySlots[slot] = objective;
    }

    public ScoreObjective getObjectiveInDisplaySlot(int slot) {
        return objectiveDisplaySlots[slot];
    }

    /**
     * The player's score in the objective, added at 0 if the player has none.
     */
    public Score getValueFromObjective(String name, ScoreObjective objective) {
        // Any name is taken; Minecraft's throws IllegalArgumentException for a player name longer
        // than 40 characters.
        return entitiesScoreObjectives.computeIfAbsent(name, key -> new LinkedHashMap<>())
                .computeIfAbsent(objective, key -> new Score(objective, name));
    }

    /**
     * Removes the player's score in the objective; with a null objective, all the player's scores.
     */
    public void removeObjectiveFromEntity(String name, ScoreObjective objective) {
        Map<ScoreObjective, Score> scores = entitiesScoreObjectives.get(name);
        if (scores == null) return;
        if (objective == null) scores.clear();
        else scores.remove(objective);
        if (scores.isEmpty()) entitiesScoreObjectives.remove(name);
    }

    /**
     * The objective's scores, lowest points first (equal points in reverse name order).
     */
    public Collection<Score> getSortedScores(ScoreObjective objective) {
        List<Score> scores = new ArrayList<>();
        for (Map<ScoreObjective, Score> playerScores : entitiesScoreObjectives.values()) {
            Score score = playerScores.get(objective);
            if (score != null) scores.add(score);
        }
        scores.sort(Comparator.comparingInt(Score::getScorePoints)
                .thenComparing(Score::getPlayerName, Comparator.reverseOrder()));
        return scores;
    }

    public ScorePlayerTeam getTeam(String name) {
        return teams.get(name);
    }

    /**
     * Adds a team, or gives the one of that name there is.
     */
    public ScorePlayerTeam createTeam(String name) {
        // A name in use gives back that team; Minecraft's throws IllegalArgumentException for it.
        return teams.computeIfAbsent(name, ScorePlayerTeam::new);
    }

    /**
     * Puts the player in the team (leaving any other); false if there is no such team.
     */
    public boolean addPlayerToTeam(String player, String teamName) {
        ScorePlayerTeam team = teams.get(teamName);
        if (team == null) return false;
        removePlayerFromTeams(player);
        teamMemberships.put(player, team);
        team.getMembershipCollection().add(player);
        return true;
    }

    public void removePlayerFromTeams(String player) {
        ScorePlayerTeam team = teamMemberships.remove(player);
        if (team != null) team.getMembershipCollection().remove(player);
    }

    /**
     * The player's team, or null.
     */
    public ScorePlayerTeam getPlayersTeam(String player) {
        return teamMemberships.get(player);
    }
}
