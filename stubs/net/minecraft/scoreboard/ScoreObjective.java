// Stand-in for Minecraft's ScoreObjective: one list of scores, with the title it is shown under.
package net.minecraft.scoreboard;

public class ScoreObjective {
    private final String name;
    private String displayName;

    public ScoreObjective(String name) {
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        // Only stores it; Minecraft's also notifies the scoreboard.
        this.displayName = displayName;
    }
}
