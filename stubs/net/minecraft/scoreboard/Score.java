// Stand-in for Minecraft's Score: one line of an objective, a name and its points.
package net.minecraft.scoreboard;

public class Score {
    private final ScoreObjective objective;
    private final String playerName;
    private int scorePoints;

    public Score(ScoreObjective objective, String playerName) {
        this.objective = objective;
        this.playerName = playerName;
    }

    public ScoreObjective getObjective() {
        return objective;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getScorePoints() {
        return scorePoints;
    }

    public void setScorePoints(int points) {
        // Only stores the points; Minecraft's also tells the scoreboard the score changed.
        this.scorePoints = points;
    }
}
