// Stand-in for Minecraft's Team: a group of players whose names it formats.
package net.minecraft.scoreboard;

public abstract class Team {
    /**
     * The player name as the team shows it.
     */
    public abstract String formatString(String name);
}
