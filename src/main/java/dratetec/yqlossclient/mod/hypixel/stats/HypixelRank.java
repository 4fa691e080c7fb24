package dratetec.yqlossclient.mod.hypixel.stats;

import java.util.Map;

import dratetec.yqlossclient.util.Builder;

/**
 * Display prefixes for ranks. In both formats, %1$s takes the HypixelMVPColor code and %2$s takes
 * the HypixelRankColor code. Formats that lack them ignore the colors.
 */
public enum HypixelRank
{
    UNKNOWN("§8[???]", "§8?"),
    NICK   ("§b[§fNICK§b]", "§bN"),
    NON    ("§8[NON]", "§8-"),
    VIP    ("§a[VIP]", "§aV"),
    VIP_PLUS("§a[VIP§6+§a]", "§aV§6+"),
    MVP    ("§b[MVP]", "§bM"),
    MVP_PLUS("§b[MVP%2$s+§b]", "§bM%2$s+"),
    SUPERSTAR("%1$s[MVP%2$s++%1$s]", "%1$sM%2$s#"),
    YOUTUBER  ("§c[§fYOUTUBE§c]", "§cYT"),
    GAME_MASTER("§2[GM]", "§2GM"),
    ADMIN      ("§c[ADMIN]", "§cAD"),
    ;

    private static final Map<String, HypixelRank> MAP = Builder.hashMap
    (
        "vip", VIP,
        "vip_plus", VIP_PLUS,
        "mvp", MVP,
        "mvp_plus", MVP_PLUS,
        "superstar", SUPERSTAR,
        "youtuber", YOUTUBER,
        "game_master", GAME_MASTER,
        "admin", ADMIN
    );

    public final String format;
    public final String shortFormat;

    HypixelRank(String format, String shortFormat)
    {
        this.format = format;
        this.shortFormat = shortFormat;
    }

    /**
     * Returns the rank of the first name that is a key in MAP. Later names are not checked. Keys
     * are lowercase and names are looked up lowercased, so the API's "MVP_PLUS" is MVP_PLUS. If
     * nothing matches, the result is NON only when every name was null (also when none are given),
     * and UNKNOWN otherwise.
     */
    public static HypixelRank getRank(String... names)
    {
        boolean allNull = true;
        for(String name : names)
        {
            if(name != null && MAP.containsKey(name.toLowerCase()))
            {
                return MAP.get(name.toLowerCase());
            }
            else
            {
                allNull &= name == null;
            }
        }
        return allNull ? NON : UNKNOWN;
    }

    public String getText(HypixelMVPColor color, HypixelRankColor rankColor, String text)
    {
        // A non-null text replaces the format completely and is only trimmed, so both colors are
        // ignored.
        return text == null ? String.format(this.format, color.colorCode, rankColor.colorCode) : text.trim();
    }

    public String getShort(HypixelMVPColor color, HypixelRankColor rankColor)
    {
        return String.format(this.shortFormat, color.colorCode, rankColor.colorCode);
    }
}
