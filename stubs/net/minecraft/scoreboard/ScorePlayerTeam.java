// Stand-in for Minecraft's ScorePlayerTeam: a scoreboard team, whose members' names are shown
// between its prefix and suffix, and its colour (RESET, colour index -1, when it has none).
package net.minecraft.scoreboard;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.EnumChatFormatting;

public class ScorePlayerTeam extends Team {
    private final String registeredName;
    private final Set<String> membershipSet = new LinkedHashSet<>();
    private String namePrefix = "";
    private String nameSuffix = "";
    private EnumChatFormatting chatFormat = EnumChatFormatting.RESET;

    public ScorePlayerTeam(String name) {
        this.registeredName = name;
    }

    public String getRegisteredName() {
        return registeredName;
    }

    public Collection<String> getMembershipCollection() {
        return membershipSet;
    }

    public void setNamePrefix(String prefix) {
        // Null is accepted and no update is sent; Minecraft's throws IllegalArgumentException for
        // a null prefix or suffix and tells the scoreboard the team changed.
        this.namePrefix = prefix;
    }

    public void setNameSuffix(String suffix) {
        this.nameSuffix = suffix;
    }

    public EnumChatFormatting getChatFormat() {
        return chatFormat;
    }

    public void setChatFormat(EnumChatFormatting format) {
        this.chatFormat = format;
    }

    @Override
    public String formatString(String name) {
        return namePrefix + name + nameSuffix;
    }

    /**
     * The name as the team shows it, or the name itself when there is no team.
     */
    public static String formatPlayerName(Team team, String name) {
        return team == null ? name : team.formatString(name);
    }
}
