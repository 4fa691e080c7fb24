/*
 * Holds one read-only snapshot of a player's network stats and their Bedwars, SkyWars, Duels and
 * Mega Walls counters, with every field final and set once in the main constructor. A snapshot is
 * built in one of two ways: from a JSON player object, reading each value by dotted path with a
 * fallback when it is absent, or as a zero-filled placeholder for a nicked player. Both routes
 * delegate to the main constructor. It stores the raw counts and then derives levels, kill/death
 * and win/loss ratios, percentage rates and prestige entries from them. Bedwars prestige is looked
 * up by level in a fixed table. SkyWars prestige is found from experience and then assembled from
 * the API's formatted level string.
 */
package dratetec.yqlossclient.mod.hypixel.stats;

import java.util.UUID;

import dratetec.yqlossclient.type.RawString;
import dratetec.yqlossclient.util.JsonUtil;
import dratetec.yqlossclient.util.PrimitiveUtil;

public class HypixelPlayerStats {
    /**
     * Each row's first argument is its level bound, rising in steps of 100 from 100 to 5000, and
     * the final Long.MAX_VALUE row gives every higher level a row to land in; the third argument
     * is a format string with four %s slots, with § style codes before or between the slots.
     */
    public static final Prestige[] BEDWARS_PRESTIGES = new Prestige[] {
            new Prestige(100, "§7", "§7%s%s%s%s", "§7", "✫", "§7"),
            new Prestige(200, "§f", "§f%s%s%s%s", "§f", "✫", "§f"),
            new Prestige(300, "§6", "§6%s%s%s%s", "§6", "✫", "§6"),
            new Prestige(400, "§b", "§b%s%s%s%s", "§b", "✫", "§b"),
            new Prestige(500, "§2", "§2%s%s%s%s", "§2", "✫", "§2"),
            new Prestige(600, "§3", "§3%s%s%s%s", "§3", "✫", "§3"),
            new Prestige(700, "§4", "§4%s%s%s%s", "§4", "✫", "§4"),
            new Prestige(800, "§d", "§d%s%s%s%s", "§d", "✫", "§d"),
            new Prestige(900, "§9", "§9%s%s%s%s", "§9", "✫", "§9"),
            new Prestige(1000, "§5", "§5%s%s%s%s", "§5", "✫", "§5"),
            new Prestige(1100, "§c", "§6%s§e%s§a%s§b%s", "§d", "✫", "§5"),
            new Prestige(1200, "§7", "§f%s%s%s%s", "§7", "✪", "§7"),
            new Prestige(1300, "§7", "§e%s%s%s%s", "§6", "✪", "§7"),
            new Prestige(1400, "§7", "§b%s%s%s%s", "§3", "✪", "§7"),
            new Prestige(1500, "§7", "§a%s%s%s%s", "§2", "✪", "§7"),
            new Prestige(1600, "§7", "§3%s%s%s%s", "§9", "✪", "§7"),
            new Prestige(1700, "§7", "§c%s%s%s%s", "§4", "✪", "§7"),
            new Prestige(1800, "§7", "§d%s%s%s%s", "§5", "✪", "§7"),
            new Prestige(1900, "§7", "§9%s%s%s%s", "§1", "✪", "§7"),
            new Prestige(2000, "§7", "§5%s%s%s%s", "§8", "✪", "§7"),
            new Prestige(2100, "§8", "§7%s§f%s%s§7%s", "§7", "✪", "§8"),
            new Prestige(2200, "§f", "§f%s§e%s%s%s§6", "§6§l", "⚝", "§6"),
            new Prestige(2300, "§6", "§6%s§f%s%s%s§b", "§3§l", "⚝", "§3"),
            new Prestige(2400, "§5", "§5%s§d%s%s%s§6", "§e§l", "⚝", "§e"),
            new Prestige(2500, "§b", "§b%s§f%s%s%s§7", "§7§l", "⚝", "§8"),
            new Prestige(2600, "§f", "§f%s§a%s%s%s§2", "§2§l", "⚝", "§2"),
            new Prestige(2700, "§4", "§4%s§c%s%s%s§d", "§d§l", "⚝", "§5"),
            new Prestige(2800, "§e", "§e%s§f%s%s%s§8", "§8§l", "⚝", "§8"),
            new Prestige(2900, "§a", "§a%s§2%s%s%s§6", "§6§l", "⚝", "§e"),
            new Prestige(3000, "§b", "§b%s§3%s%s%s§9", "§9§l", "⚝", "§1"),
            new Prestige(3100, "§e", "§e%s§6%s%s§c%s", "§c§l", "⚝", "§4"),
            new Prestige(3200, "§9", "§9%s§3%s%s§6%s", "§6", "✥", "§e"),
            new Prestige(3300, "§c", "§4%s§7%s%s§4%s", "§c", "✥", "§c"),
            new Prestige(3400, "§9", "§9%s%s§d%s§c%s", "§c", "✥", "§4"),
            new Prestige(3500, "§2", "§a%s§d%s%s§5%s", "§5", "✥", "§2"),
            new Prestige(3600, "§c", "§c%s§4%s%s§2%s", "§e", "✥", "§e"),
            new Prestige(3700, "§a", "§a%s%s§b%s§9%s", "§9", "✥", "§1"),
            new Prestige(3800, "§4", "§4%s§c%s%s§b%s", "§3", "✥", "§3"),
            new Prestige(3900, "§1", "§1%s§9%s§5%s%s", "§d", "✥", "§1"),
            new Prestige(4000, "§c", "§c%s§a%s%s§3%s", "§9", "✥", "§9"),
            new Prestige(4100, "§5", "§5%s§c%s%s§6%s", "§6", "✥", "§e"),
            new Prestige(4200, "§e", "§e%s§6%s§c%s§d%s", "§d", "✥", "§5"),
            new Prestige(4300, "§1", "§9%s§3%s§b%s§f%s", "§7", "✥", "§7"),
            new Prestige(4400, "§0", "§5%s§8%s%s§5%s", "§5", "✥", "§0"),
            new Prestige(4500, "§2", "§2%s§a%s§e%s§6%s", "§5", "✥", "§d"),
            new Prestige(4600, "§f", "§f%s§b%s%s§3%s", "§3", "✥", "§3"),
            new Prestige(4700, "§3", "§b%s§e%s%s§6%s", "§d", "✥", "§5"),
            new Prestige(4800, "§f", "§4%s§c%s%s§9%s", "§1", "✥", "§9"),
            new Prestige(4900, "§5", "§5%s§c%s§6%s§e%s", "§b", "✥", "§3"),
            new Prestige(5000, "§2", "§a%s§f%s%s§a%s", "§a", "✥", "§2"),
            new Prestige(Long.MAX_VALUE, "§4", "§4%s§5%s§9%s%s", "§1", "✥", "§0"),
    };
    /**
     * Bounds here are SkyWars experience, not levels: getSkywarsPrestige turns the matched index i
     * into level i + 1, and past the 22000 row each further 10000 experience adds one level.
     */
    public static final Prestige[] SKYWARS_PRESTIGES = new Prestige[] {
            new Prestige(20L), new Prestige(70L), new Prestige(150L),
            new Prestige(250L), new Prestige(500L), new Prestige(1500L),
            new Prestige(3000L), new Prestige(7000L), new Prestige(12000L),
            new Prestige(22000L), new Prestige(Long.MAX_VALUE),
    };

    public final UUID uuid;
    public final String ingameName;
    /**
     * Comes from the JSON "displayname" field; the nicked-player constructor leaves it null.
     */
    public final String actualName;
    /**
     * True when the name seen in game differs, ignoring case, from the API display name, and
     * always true for the nicked-player constructor.
     */
    public final boolean isNick;
    // [Hypixel]
    public final double hypixelExperience;
    public final HypixelRank hypixelRank;
    public final HypixelRankColor hypixelRankColor;
    public final HypixelMVPColor hypixelMVPColor;
    public final String hypixelCustomRank;
    /**
     * Fractional, derived from hypixelExperience in the constructor; see the formula there.
     */
    public final double hypixelLevel;
    public final String hypixelRankFormatted;
    public final String hypixelRankShort;
    // [Bedwars]
    public final long bedwarsExperience;
    public final long bedwarsWinstreak;
    public final long bedwarsKills;
    public final long bedwarsDeaths;
    public final long bedwarsFinalKills;
    public final long bedwarsFinalDeaths;
    public final long bedwarsBedsBroken;
    public final long bedwarsBedsLost;
    public final long bedwarsWins;
    public final long bedwarsLosses;
    // [Bedwars(Derived)]
    public final long bedwarsLevel;
    public final double bedwarsKDRatio;
    public final double bedwarsFinalKDRatio;
    public final double bedwarsBedBLRatio;
    public final double bedwarsWLRatio;
    /**
     * Both clutch values are percentages, the result of rate scaled by 100, not fractions.
     */
    public final double bedwarsClutchWinRate;
    public final double bedwarsClutchSurviveRate;
    public final Prestige bedwarsPrestige;
    // [Skywars]
    public final long skywarsExperience;
    public final long skywarsKills;
    public final long skywarsDeaths;
    public final long skywarsWins;
    public final long skywarsLosses;
    // [Skywars(Derived)]
    public final long skywarsLevel;
    public final double skywarsKDRatio;
    public final double skywarsWLRatio;
    public final Prestige skywarsPrestige;
    // [Duels]
    public final long duelsKills;
    public final long duelsDeaths;
    public final long duelsWins;
    public final long duelsLosses;
    /**
     * Plain ratios computed in the constructor with ratio, so a zero denominator yields the
     * numerator itself.
     */
    public final double duelsKDRatio;
    public final double duelsWLRatio;
    // [Megawalls]
    public final long megawallsKills;
    public final long megawallsDeaths;
    public final long megawallsFinalKills;
    public final long megawallsFinalDeaths;
    public final long megawallsWins;
    public final long megawallsLosses;
    public final long megawallsAssists;
    public final long megawallsFinalAssists;
    // [Megawalls(Derived)]
    public final double megawallsKDRatio;
    public final double megawallsFinalKDRatio;
    public final double megawallsWLRatio;
    public final double megawallsAKDRatio;
    public final double megawallsFinalAKDRatio;

    public HypixelPlayerStats(UUID uuid, String ingameName, String actualName, boolean isNick, double hypixelExperience, HypixelRank hypixelRank, HypixelRankColor hypixelRankColor, HypixelMVPColor hypixelMVPColor, String hypixelCustomRank, long bedwarsExperience, long bedwarsWinstreak, long bedwarsKills, long bedwarsDeaths, long bedwarsFinalKills, long bedwarsFinalDeaths, long bedwarsBedsBroken, long bedwarsBedsLost, long bedwarsWins, long bedwarsLosses, long skywarsExperience, long skywarsKills, long skywarsDeaths, long skywarsWins, long skywarsLosses, String skywarsLevelFormatted, long duelsKills, long duelsDeaths, long duelsWins, long duelsLosses, long megawallsKills, long megawallsDeaths, long megawallsFinalKills, long megawallsFinalDeaths, long megawallsWins, long megawallsLosses, long megawallsAssists, long megawallsFinalAssists) {
        this.uuid = uuid;
        this.ingameName = ingameName;
        this.actualName = actualName;
        this.isNick = isNick;

        this.hypixelExperience = hypixelExperience;
        this.hypixelRank = hypixelRank;
        this.hypixelRankColor = hypixelRankColor;
        this.hypixelMVPColor = hypixelMVPColor;
        this.hypixelCustomRank = hypixelCustomRank;
        // At zero experience this is sqrt(12.25) - 2.5 = 1.0, and at 10000 experience it is sqrt(8
        // + 12.25) - 2.5 = 4.5 - 2.5 = 2.0, so levels start at 1 and keep a fractional part.
        this.hypixelLevel = Math.sqrt(0.0008 * hypixelExperience + 12.25) - 2.5;
        // hypixelRank must be non-null, since both formatted rank strings are produced by calling
        // methods on it.
        this.hypixelRankFormatted = hypixelRank.getText(hypixelMVPColor, hypixelRankColor, hypixelCustomRank);
        this.hypixelRankShort = hypixelRank.getShort(hypixelMVPColor, hypixelRankColor);

        this.bedwarsExperience = bedwarsExperience;
        this.bedwarsWinstreak = bedwarsWinstreak;
        this.bedwarsKills = bedwarsKills;
        this.bedwarsDeaths = bedwarsDeaths;
        this.bedwarsFinalKills = bedwarsFinalKills;
        this.bedwarsFinalDeaths = bedwarsFinalDeaths;
        this.bedwarsBedsBroken = bedwarsBedsBroken;
        this.bedwarsBedsLost = bedwarsBedsLost;
        this.bedwarsWins = bedwarsWins;
        this.bedwarsLosses = bedwarsLosses;

        // bedwarsLevel has to be assigned before getBedwarsPrestige runs below, because the
        // prestige is chosen from this field rather than from the parameter.
        this.bedwarsLevel = getBedwarsLevel(bedwarsExperience);
        // With 5 kills and 0 deaths, ratio divides by max(0, 1) and gives 5.0.
        this.bedwarsKDRatio = ratio(bedwarsKills, bedwarsDeaths);
        this.bedwarsFinalKDRatio = ratio(bedwarsFinalKills, bedwarsFinalDeaths);
        this.bedwarsBedBLRatio = ratio(bedwarsBedsBroken, bedwarsBedsLost);
        this.bedwarsWLRatio = ratio(bedwarsWins, bedwarsLosses);
        // Of the games with the bed lost: rate divides by x + y, so with 10 beds lost and 4 losses
        // this is 6 / (6 + 4) * 100 = 60.
        this.bedwarsClutchWinRate = rate(bedwarsBedsLost - bedwarsLosses, bedwarsLosses);
        // Here x + y equals beds lost, so the rate is the share of bed-lost games without a final
        // death; with 10 beds lost and 4 final deaths it is 6 / 10 * 100 = 60.
        this.bedwarsClutchSurviveRate = rate(bedwarsBedsLost - bedwarsFinalDeaths, bedwarsFinalDeaths);
        this.bedwarsPrestige = getBedwarsPrestige(bedwarsLevel);

        this.skywarsExperience = skywarsExperience;
        this.skywarsKills = skywarsKills;
        this.skywarsDeaths = skywarsDeaths;
        this.skywarsWins = skywarsWins;
        this.skywarsLosses = skywarsLosses;

        this.skywarsKDRatio = ratio(skywarsKills, skywarsDeaths);
        this.skywarsWLRatio = ratio(skywarsWins, skywarsLosses);
        // The prestige is built first because skywarsLevel is read back from it on the next line;
        // reordering these two lines would read from a null field.
        this.skywarsPrestige = getSkywarsPrestige(skywarsExperience, skywarsLevelFormatted);
        this.skywarsLevel = skywarsPrestige.untilLevel;

        this.duelsKills = duelsKills;
        this.duelsDeaths = duelsDeaths;
        this.duelsWins = duelsWins;
        this.duelsLosses = duelsLosses;

        this.duelsKDRatio = ratio(duelsKills, duelsDeaths);
        this.duelsWLRatio = ratio(duelsWins, duelsLosses);

        this.megawallsKills = megawallsKills;
        this.megawallsDeaths = megawallsDeaths;
        this.megawallsFinalKills = megawallsFinalKills;
        this.megawallsFinalDeaths = megawallsFinalDeaths;
        this.megawallsWins = megawallsWins;
        this.megawallsLosses = megawallsLosses;
        this.megawallsAssists = megawallsAssists;
        this.megawallsFinalAssists = megawallsFinalAssists;

        this.megawallsKDRatio = ratio(megawallsKills, megawallsDeaths);
        this.megawallsFinalKDRatio = ratio(megawallsFinalKills, megawallsFinalDeaths);
        this.megawallsWLRatio = ratio(megawallsWins, megawallsLosses);
        // With 10 kills, 5 assists and 3 deaths this is 15 / 3 = 5.0.
        this.megawallsAKDRatio = ratio(megawallsAssists + megawallsKills, megawallsDeaths);
        this.megawallsFinalAKDRatio = ratio(megawallsFinalAssists + megawallsFinalKills, megawallsFinalDeaths);
    }

    // For nicked player
    public HypixelPlayerStats(String ingameName, UUID uuid) {
        // Every counter is zero, the rank is NICK with unknown colours, and the SkyWars level
        // string is the same fallback the JSON constructor uses. Winstreak here is 0, not the -1
        // fallback of the JSON constructor.
        this(uuid, ingameName, null, true, 0.0, HypixelRank.NICK, HypixelRankColor.UNKNOWN, HypixelMVPColor.UNKNOWN, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "§70⋆", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * ingameName must be non-null because equalsIgnoreCase is called on it; the player is a nick
     * when the API's display name is another name. The String casts throw ClassCastException if a
     * field holds a non-string value.
     */
    public HypixelPlayerStats(String ingameName, UUID uuid, Object json) {
        // displayname is read twice, once to store and once to compare; a null display name makes
        // equalsIgnoreCase return false, so the player is marked a nick. Counters fall back to 0
        // when missing, but winstreak falls back to -1 so an absent streak can be told from a real
        // zero.
        this(
                uuid, ingameName,
                (String) JsonUtil.at(json, "displayname"),
                !ingameName.equalsIgnoreCase((String) JsonUtil.at(json, "displayname")),
                PrimitiveUtil.toDoubleOr(JsonUtil.at(json, "networkExp"), 0),
                HypixelRank.getRank(
                        (String) JsonUtil.at(json, "rank"),
                        (String) JsonUtil.at(json, "monthlyPackageRank"),
                        (String) JsonUtil.at(json, "newPackageRank"),
                        (String) JsonUtil.at(json, "packageRank")),
                HypixelRankColor.getColor((String) JsonUtil.at(json, "rankPlusColor")),
                HypixelMVPColor.getColor((String) JsonUtil.at(json, "monthlyRankColor")),
                (String) JsonUtil.at(json, "prefix"),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.Experience"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.winstreak"), -1),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.kills_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.deaths_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.final_kills_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.final_deaths_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.beds_broken_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.beds_lost_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.wins_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Bedwars.losses_bedwars"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.SkyWars.skywars_experience"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.SkyWars.kills"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.SkyWars.deaths"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.SkyWars.wins"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.SkyWars.losses"), 0),
                JsonUtil.atOr(json, "§70⋆", "stats.SkyWars.levelFormatted"),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Duels.kills"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Duels.deaths"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Duels.wins"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Duels.losses"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.kills"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.deaths"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.final_kills"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.final_deaths"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.wins"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.losses"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.assists"), 0),
                PrimitiveUtil.toLongOr(JsonUtil.at(json, "stats.Walls3.final_assists"), 0)
        );
    }

    /**
     * Levels repeat in cycles of 100 per 487000 experience: the first four levels of a cycle cost
     * 500, 1000, 2000 and 3500, and every later one costs 5000, which totals 7000 + 96 * 5000 =
     * 487000.
     */
    private static long getBedwarsLevel(long exp) {
        // For 500000 experience: one full cycle gives level 100, the remainder is 13000, which
        // reaches the last branch and gives 100 + 4 + 6000 / 5000 = 105.
        long level = 100 * (exp / 487000);
        exp %= 487000;

        if (exp < 500) {
            // For a remainder of 0 to 499, exp / 500 is 0, so this returns the cycle's base level.
            return level + exp / 500;
        }

        if (exp < 1500) {
            return level + 1;
        }

        if (exp < 3500) {
            return level + 2;
        }

        if (exp < 7000) {
            return level + 3;
        }

        return level + 4 + (exp - 7000) / 5000;
    }

    private static Prestige getBedwarsPrestige(long level) {
        return Prestige.lookup(level, BEDWARS_PRESTIGES);
    }

    /**
     * Splits the API's formatted level string into the style prefix and the trailing non-digit
     * text (the star symbol), and passes them with the level into a Prestige.
     */
    private static Prestige buildSkywarsPrestige(long level, String levelColors) {
        RawString levelColor = new RawString(levelColors);

        // index of the last visible non-digit character, skipping style codes
        int lastNonDigit = -1;
        // Scans the whole string and keeps the index of the last character that is neither a digit
        // nor part of a § code.
        for (int i = 0; i < levelColors.length(); i++) {
            char ch = levelColors.charAt(i);
            if (ch == '§') {
                // § starts a two-character code, so the character after it is skipped; a § at the
                // very end stops the scan instead of reading past the string.
                i++;
                if (i >= levelColors.length()) {
                    break;
                }
            } else if ('0' > ch || ch > '9') {
                lastNonDigit = i;
            }
        }

        // For "§70⋆", the scan skips '7', treats '0' as a digit and finds '⋆' at index 3, so the
        // prefix is "§70" and the level text is the prefix's end style followed by "⋆". With no
        // non-digit at all, the prefix falls back to "§70" and the whole string becomes the level
        // text.
        RawString prevColor = new RawString(lastNonDigit == -1 ? "§70" : levelColors.substring(0, lastNonDigit));
        RawString levelText = new RawString(lastNonDigit == -1 ? levelColors : prevColor.endStyle() + levelColors.substring(lastNonDigit));

        // The style pieces passed in come from the RawString helpers applied to the whole string,
        // the prefix and the rebuilt level text.
        return new Prestige(level, levelColor.firstStyle(), prevColor.raw(), levelText.firstStyle(), levelText.trim(), levelColor.lastStyle());

    }

    /**
     * The level is derived from experience alone; levelColors only supplies the styling text for
     * the resulting Prestige.
     */
    private static Prestige getSkywarsPrestige(long exp, String levelColors) {
        int index = Prestige.lookupIndex(exp, SKYWARS_PRESTIGES);
        // Any row before the final Long.MAX_VALUE row maps directly to level index + 1, so the
        // first row gives level 1.
        if (index < SKYWARS_PRESTIGES.length - 1) {
            return buildSkywarsPrestige(index + 1, levelColors);
        }

        // Past the table the level grows by one per 10000 experience over 22000: exactly 22000
        // gives 11 + 0 = 11, and 42000 gives 11 + 20000 / 10000 = 13.
        return buildSkywarsPrestige(SKYWARS_PRESTIGES.length + (exp - 22000) / 10000, levelColors);
    }

    /**
     * The denominator is raised to at least 1, so a zero or negative y divides by 1 instead of
     * producing infinity or NaN.
     */
    private static double ratio(long x, long y) {
        return (double) x / Math.max(y, 1);
    }

    /**
     * Returns x as a percentage of x + y, with the same floor of 1 on the denominator; 3 and 1
     * give 3 / 4 * 100 = 75.
     */
    private static double rate(long x, long y) {
        return (double) x / Math.max(x + y, 1) * 100.0;
    }
}
