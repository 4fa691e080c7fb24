/*
 * Maps a color name to a Minecraft formatting code. getColor lowercases the name and looks it up
 * in MAP, and any name that is not a key, including null, gives UNKNOWN ("§7").
 */
package dratetec.yqlossclient.mod.hypixel.stats;

import java.util.Map;

import dratetec.yqlossclient.util.Builder;

public enum HypixelRankColor
{
    UNKNOWN("§7"),
    RED("§c"),
    GOLD("§6"),
    GREEN("§a"),
    YELLOW("§e"),
    LIGHT_PURPLE("§d"),
    WHITE("§f"),
    BLUE("§9"),
    DARK_GREEN("§2"),
    DARK_RED("§4"),
    DARK_AQUA("§3"),
    DARK_PURPLE("§5"),
    DARK_GRAY("§8"),
    BLACK("§0"),
    DARK_BLUE("§1");

    private static final Map<String, HypixelRankColor> MAP = Builder.hashMap
    (
        "red", RED,
        "gold", GOLD,
        "green", GREEN,
        "yellow", YELLOW,
        "light_purple", LIGHT_PURPLE,
        "white", WHITE,
        "blue", BLUE,
        "dark_green", DARK_GREEN,
        "dark_red", DARK_RED,
        "dark_aqua", DARK_AQUA,
        "dark_purple", DARK_PURPLE,
        "dark_gray", DARK_GRAY,
        "black", BLACK,
        "dark_blue", DARK_BLUE
    );

    public final String colorCode;

    HypixelRankColor(String colorCode)
    {
        this.colorCode = colorCode;
    }

    public static HypixelRankColor getColor(String name)
    {
        // A null name is never lowercased. It is looked up as an empty string, which MAP does not
        // hold, so it gets UNKNOWN. "DARK_RED" lowercases to "dark_red" and gives "§4".
        return MAP.getOrDefault(name == null ? "" : name.toLowerCase(), UNKNOWN);
    }
}
