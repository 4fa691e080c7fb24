/*
 * Turns one player's statistics into a fixed array of 45 display cells for a stats list, using
 * Minecraft § colour codes. Each cell is one column's text, with its colour picked by thresholds
 * in colorize. columnMap links a column key to a header label and to its cell index. The
 * DataPlayer constructor fills the name, level and rank cells, then the cells of each game whose
 * flag is set, and last the kill counter. getPlaceholders writes the caller's text and colour into
 * cells 0 and 1 and rebuilds the tag cell on every call. It then returns the instance's own array,
 * not a copy.
 */
package dratetec.legacyyqlossclient.util.https.impl.levelmethods;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.hypixel.KillCounterUtil;
import dratetec.legacyyqlossclient.util.hypixel.PartyUtil;

public class HypixelStats
{
    /**
     * Holds one pattern per hundred Bed Wars levels, indices 0 to 30, and the last one is used for
     * every higher level. setBedwarsName passes the ones, tens, hundreds and thousands digits to
     * Langs.format in that order, matching ${0} to ${3}. Pattern 0 uses only ${0} and ${1}.
     */
    public static String[] bedwarsPrestiges = {
            "§7[${1}${0}✫]",
            "§f[${2}${1}${0}✫]",
            "§6[${2}${1}${0}✫]",
            "§b[${2}${1}${0}✫]",
            "§2[${2}${1}${0}✫]",
            "§3[${2}${1}${0}✫]",
            "§4[${2}${1}${0}✫]",
            "§d[${2}${1}${0}✫]",
            "§9[${2}${1}${0}✫]",
            "§5[${2}${1}${0}✫]",
            "§c[§6${3}§e${2}§a${1}§b${0}§d✫§5]",
            "§7[§f${3}${2}${1}${0}§7✪]",
            "§7[§e${3}${2}${1}${0}§6✪§7]",
            "§7[§b${3}${2}${1}${0}§3✪§7]",
            "§7[§a${3}${2}${1}${0}§2✪§7]",
            "§7[§3${3}${2}${1}${0}§9✪§7]",
            "§7[§c${3}${2}${1}${0}§4✪§7]",
            "§7[§d${3}${2}${1}${0}§5✪§7]",
            "§7[§9${3}${2}${1}${0}§1✪§7]",
            "§7[§5${3}${2}${1}${0}§8✪§7]",
            "§8[§7${3}§f${2}${1}§7${0}✪§8]",
            "§f[${3}§e${2}${1}§6${0}§l⚝§6]",
            "§6[${3}§f${2}${1}§b${0}§3§l⚝§3]",
            "§5[${3}§d${2}${1}§6${0}§e§l⚝§e]",
            "§b[${3}§f${2}${1}§7${0}§l⚝§8]",
            "§f[${3}§a${2}${1}§2${0}§l⚝§2]",
            "§4[${3}§c${2}${1}§d${0}§l⚝§5]",
            "§e[${3}§f${2}${1}§8${0}§l⚝§8]",
            "§a[${3}§2${2}${1}§6${0}§l⚝§e]",
            "§b[${3}§3${2}${1}§9${0}§l⚝§1]",
            "§e[${3}§6${2}${1}§c${0}§l⚝§4]"
    };

    /**
     * Maps each column key to its header and to the index of the placeholders cell that holds its
     * value. For example bwfkdr points at 21, which setBedwarsName fills. Indices must stay below
     * 45, the array length. Headers such as "K" or "STAR" repeat across games, so only the keys
     * tell columns apart.
     */
    public static Map<String, HypixelLevelGet.ListColumn> columnMap = new HashMap<>();

    static
    {
        columnMap.put("name", new HypixelLevelGet.ListColumn("NAME", 0));
        columnMap.put("team", new HypixelLevelGet.ListColumn("T", 1));
        columnMap.put("ign", new HypixelLevelGet.ListColumn("IGN", 2));
        columnMap.put("denick", new HypixelLevelGet.ListColumn("NICK", 3));
        columnMap.put("rank", new HypixelLevelGet.ListColumn("RANK", 4));
        columnMap.put("rankshort", new HypixelLevelGet.ListColumn("R", 5));
        columnMap.put("lvl", new HypixelLevelGet.ListColumn("LV", 6));
        // Cell 7 holds only a colour code with no text, so its header is empty.
        columnMap.put("lvlcolor", new HypixelLevelGet.ListColumn("", 7));
        columnMap.put("bwstar", new HypixelLevelGet.ListColumn("STAR", 8));
        columnMap.put("bwws", new HypixelLevelGet.ListColumn("WS", 9));
        columnMap.put("bwbb", new HypixelLevelGet.ListColumn("BB", 10));
        columnMap.put("bwbl", new HypixelLevelGet.ListColumn("BL", 11));
        columnMap.put("bwbblr", new HypixelLevelGet.ListColumn("BBLR", 12));
        columnMap.put("bwwin", new HypixelLevelGet.ListColumn("W", 13));
        columnMap.put("bwloss", new HypixelLevelGet.ListColumn("L", 14));
        columnMap.put("bwwl", new HypixelLevelGet.ListColumn("W/L", 15));
        columnMap.put("bwkill", new HypixelLevelGet.ListColumn("K", 16));
        columnMap.put("bwdeath", new HypixelLevelGet.ListColumn("D", 17));
        columnMap.put("bwkd", new HypixelLevelGet.ListColumn("K/D", 18));
        columnMap.put("bwfk", new HypixelLevelGet.ListColumn("FK", 19));
        columnMap.put("bwfd", new HypixelLevelGet.ListColumn("FD", 20));
        columnMap.put("bwfkdr", new HypixelLevelGet.ListColumn("FKDR", 21));
        columnMap.put("swstar", new HypixelLevelGet.ListColumn("STAR", 22));
        columnMap.put("swkill", new HypixelLevelGet.ListColumn("K", 23));
        columnMap.put("swdeath", new HypixelLevelGet.ListColumn("D", 24));
        columnMap.put("swkd", new HypixelLevelGet.ListColumn("K/D", 25));
        columnMap.put("swwin", new HypixelLevelGet.ListColumn("W", 26));
        columnMap.put("swloss", new HypixelLevelGet.ListColumn("L", 27));
        columnMap.put("swwl", new HypixelLevelGet.ListColumn("W/L", 28));
        columnMap.put("bwfg", new HypixelLevelGet.ListColumn("F/G", 29));
        columnMap.put("bwflv", new HypixelLevelGet.ListColumn("F/LV", 30));
        columnMap.put("bwcwl", new HypixelLevelGet.ListColumn("CWR", 31));
        columnMap.put("bwllf", new HypixelLevelGet.ListColumn("LLF", 32));
        columnMap.put("level_with_color", new HypixelLevelGet.ListColumn("Level with color", 33));
        // Cell 34 is not filled by any setter; getPlaceholders rebuilds it on each call.
        columnMap.put("tag", new HypixelLevelGet.ListColumn("#", 34));
        columnMap.put("bwkc", new HypixelLevelGet.ListColumn("KC", 35));
        columnMap.put("mwkill", new HypixelLevelGet.ListColumn("K", 36));
        columnMap.put("mwdeath", new HypixelLevelGet.ListColumn("D", 37));
        columnMap.put("mwkd", new HypixelLevelGet.ListColumn("K/D", 38));
        columnMap.put("mwfk", new HypixelLevelGet.ListColumn("FK", 39));
        columnMap.put("mwfd", new HypixelLevelGet.ListColumn("FD", 40));
        columnMap.put("mwfkdr", new HypixelLevelGet.ListColumn("FKDR", 41));
        columnMap.put("mwwin", new HypixelLevelGet.ListColumn("W", 42));
        columnMap.put("mwloss", new HypixelLevelGet.ListColumn("L", 43));
        columnMap.put("mwwl", new HypixelLevelGet.ListColumn("W/L", 44));
    }

    /**
     * Cells are indexed as in columnMap and are per instance. Cells of a game whose flag is unset
     * stay empty strings. Cells 0 and 1 are replaced by getPlaceholders.
     */
    public String[] placeholders = {"", "§8??", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Stays -1 unless setHypixelLevel runs; the name-and-UUID constructor never calls it, so those
     * objects count as unknown.
     */
    public int hypixelLevelInt = -1;
    public HypixelAPI.DataPlayer dataPlayer = null;

    /**
     * Builds stats for a player with no fetched data: only cell 35, the kill count, is filled, and
     * every other cell keeps its initial value.
     */
    public HypixelStats(String name, UUID uuid)
    {
        dataPlayer = new HypixelAPI.DataPlayer(name, uuid);
        setKillCounter(name);
    }

    /**
     * The level and rank setters run for every player. Each game block runs only when its flag is
     * set on dataPlayer.
     */
    public HypixelStats(HypixelAPI.DataPlayer dataPlayer)
    {
        placeholders[2] = dataPlayer.username;
        placeholders[3] = dataPlayer.realname;
        this.dataPlayer = dataPlayer;

        setHypixelLevel(dataPlayer.hypixelLevel);
        setHypixelRank(dataPlayer.rankPrefix, dataPlayer.rankShortPrefix);
        if (dataPlayer.isBedwars)
        {
            setBedwarsName(
                    dataPlayer.bedwarsLevel,
                    dataPlayer.bedwarsWinstreak,
                    dataPlayer.antisniperWinstreak,
                    dataPlayer.antisniperQueried,
                    dataPlayer.bedwarsBedsBroken,
                    dataPlayer.bedwarsBedsLost,
                    dataPlayer.bedwarsWins,
                    dataPlayer.bedwarsLosses,
                    dataPlayer.bedwarsKills,
                    dataPlayer.bedwarsDeaths,
                    dataPlayer.bedwarsFinalKills,
                    dataPlayer.bedwarsFinalDeaths
            );
        }
        if (dataPlayer.isSkywars)
        {
            setSkywarsName(
                    dataPlayer.skywarsPrefix,
                    dataPlayer.skywarsKills,
                    dataPlayer.skywarsDeaths,
                    dataPlayer.skywarsWins,
                    dataPlayer.skywarsLosses
            );
        }
        if (dataPlayer.isMegawalls)
        {
            setMegawallsName(
                    dataPlayer.megawallsKills,
                    dataPlayer.megawallsDeaths,
                    dataPlayer.megawallsFinalKills,
                    dataPlayer.megawallsFinalDeaths,
                    dataPlayer.megawallsWins,
                    dataPlayer.megawallsLosses
            );
        }
        setKillCounter(dataPlayer.username);
    }

    public void setKillCounter(String name)
    {
        // Cell 35 takes whatever KillCounterUtil reports for this name.
        placeholders[35] = KillCounterUtil.getKills(name);
    }

    // Hypixel
    public void setHypixelLevel(int hypixelLevelInt) // -2: nick; -1: unknown; 0~: level
    {
        this.hypixelLevelInt = hypixelLevelInt;
        // A nick shows "NICK" in cyan, and cell 7 gets only the cyan code so coloured columns
        // match.
        if (hypixelLevelInt == -2)
        {
            placeholders[6] = "§bNICK";
            placeholders[7] = "§b";
            placeholders[33] = "NICK";
        }
        else if (hypixelLevelInt == -1)
        {
            placeholders[6] = "";
            placeholders[7] = "";
            placeholders[33] = "";
        }
        else
        {
            // Example: level 120 is not below 10, 50 or 100 but is below 150, so cell 6 becomes
            // "§6120" and cell 7 just "§6".
            placeholders[6] = colorize(Integer.toString(this.hypixelLevelInt), hypixelLevelInt, 10, 50, 100, 150, 200, 250);
            placeholders[7] = colorize("", hypixelLevelInt, 10, 50, 100, 150, 200, 250);
            placeholders[33] = Integer.toString(this.hypixelLevelInt);
        }
    }

    public void setHypixelRank(String prefix, String shortPrefix)
    {
        // A null prefix becomes an empty string, so the rank columns never hold null.
        placeholders[4] = prefix != null ? prefix : "";
        placeholders[5] = shortPrefix != null ? shortPrefix : "";
    }

    public void setBedwarsName(int level, int winstreak, boolean antisniperWinstreak, boolean antisniperQueried, int bedsBroken, int bedsLost, int wins, int losses, int kills, int deaths, int finalKills, int finalDeaths)
    {
        // When a denominator is zero the ratio falls back to the numerator: 12 beds broken with 0
        // lost gives 12.00.
        double BBLR = bedsLost == 0 ? bedsBroken : (double) bedsBroken / bedsLost;
        double WL = losses == 0 ? wins : (double) wins / losses;
        double KD = deaths == 0 ? kills : (double) kills / deaths;
        double FKDR = finalDeaths == 0 ? finalKills : (double) finalKills / finalDeaths;

        // Example: level 1234 gives digits 4, 3, 2, 1 and pattern index 12. From level 3100 up the
        // index is capped at 30.
        int n0 = level % 10;
        int n1 = level / 10 % 10;
        int n2 = level / 100 % 10;
        int n3 = level / 1000;
        int index = level / 100;
        if (index > 30) index = 30;
        // Below level 10 the tens digit is passed as "" so no leading zero shows. Levels 10 to 99
        // also use pattern 0, with both digits.
        placeholders[8] = level < 10 ? Langs.format(bedwarsPrestiges[0], n0, "") : Langs.format(bedwarsPrestiges[index], n0, n1, n2, n3);

        // A winstreak of -1 shows "§a?" instead of a number, doubled when antisniperQueried is
        // set. Otherwise the number is coloured, with "§a?" appended when antisniperWinstreak is
        // set.
        placeholders[9] = winstreak == -1 ? antisniperQueried ? "§a?§a?" : "§a?" : colorize(Integer.toString(winstreak), winstreak, 2, 5, 10, 25, 50, 100) + (antisniperWinstreak ? "§a?" : "");
        placeholders[10] = colorize(Integer.toString(bedsBroken), bedsBroken, 100, 500, 1000, 2000, 5000, 10000);
        placeholders[11] = Integer.toString(bedsLost);
        // String.format uses the default locale, so the decimal separator may be a comma.
        placeholders[12] = colorize(String.format("%.2f", BBLR), BBLR, 0.5, 1, 2, 3, 5, 7.5);
        placeholders[13] = colorize(Integer.toString(wins), wins, 500, 1000, 2000, 3000, 5000, 10000);
        placeholders[14] = Integer.toString(losses);
        placeholders[15] = colorize(String.format("%.2f", WL), WL, 0.5, 1, 2, 5, 7, 10);
        placeholders[16] = Integer.toString(kills);
        placeholders[17] = Integer.toString(deaths);
        placeholders[18] = colorize(String.format("%.2f", KD), KD, 0.25, 0.5, 1, 2, 3, 5);
        placeholders[19] = colorize(Integer.toString(finalKills), finalKills, 1000, 5000, 10000, 20000, 30000, 50000);
        placeholders[20] = Integer.toString(finalDeaths);
        placeholders[21] = colorize(String.format("%.2f", FKDR), FKDR, 1, 2, 3, 5, 7.5, 10);

        // FKPG divides final kills by games played (wins plus losses), and FKPL divides them by
        // level. CWR is (beds lost minus losses) divided by beds lost, and is 1 when no beds were
        // lost. LLF is ln(1 + level × FKDR²).
        double FKPG = wins + losses == 0 ? finalKills : (double) finalKills / (wins + losses);
        double FKPL = level == 0 ? finalKills : (double) finalKills / level;
        double CWR = bedsLost == 0 ? 1 : (double) (bedsLost - losses) / bedsLost;
        double LLF = Math.log1p(level * FKDR * FKDR);
        placeholders[29] = colorize(String.format("%.2f", FKPG), FKPG, 0.5, 1, 1.5, 2, 2.5, 3);
        placeholders[30] = colorize(String.format("%.2f", FKPL), FKPL, 10, 20, 30, 40, 50, 60);
        // The percentage is truncated. Example: 200 beds lost and 150 losses give 0.25, shown as
        // "25%" in gold (§6), since 0.25 is below 0.3. CWR goes negative when losses exceed beds
        // lost and then shows grey.
        placeholders[31] = colorize(String.format("%d%%", (int) (CWR * 100)), CWR, 0.05, 0.1, 0.2, 0.3, 0.5, 0.75);
        placeholders[32] = colorize(String.format("%.2f", LLF), LLF, 4, 5, 6, 7.5, 9, 10.5);
    }

    public void setSkywarsName(String skywarsPrefix, int kills, int deaths, int wins, int losses)
    {
        double KD = deaths == 0 ? kills : (double) kills / deaths;
        double WL = losses == 0 ? wins : (double) wins / losses;

        // The prefix is stored as given, with no colouring or null check.
        placeholders[22] = skywarsPrefix;
        placeholders[23] = colorize(Integer.toString(kills), kills, 1000, 3000, 5000, 15000, 30000, 75000);
        placeholders[24] = Integer.toString(deaths);
        placeholders[25] = colorize(String.format("%.2f", KD), KD, 0.5, 1, 2, 3, 5, 7.5);
        placeholders[26] = colorize(Integer.toString(wins), wins, 100, 500, 1500, 5000, 10000, 20000);
        placeholders[27] = Integer.toString(losses);
        placeholders[28] = colorize(String.format("%.2f", WL), WL, 0.1, 0.25, 0.5, 0.75, 1, 2);
    }

    public void setMegawallsName(int kills, int deaths, int finalKills, int finalDeaths, int wins, int losses)
    {
        double KD = deaths == 0 ? kills : (double) kills / deaths;
        double FKDR = finalDeaths == 0 ? finalKills : (double) finalKills / finalDeaths;
        double WL = losses == 0 ? wins : (double) wins / losses;

        // Mega Walls kill, death, win and loss counts are left uncoloured; only the three ratios
        // get colours.
        placeholders[36] = Integer.toString(kills);
        placeholders[37] = Integer.toString(deaths);
        placeholders[38] = colorize(String.format("%.2f", KD), KD, 0.5, 1, 2, 3, 5, 7.5);
        placeholders[39] = Integer.toString(finalKills);
        placeholders[40] = Integer.toString(finalDeaths);
        placeholders[41] = colorize(String.format("%.2f", FKDR), FKDR, 0.1, 0.25, 0.5, 1, 3, 5);
        placeholders[42] = Integer.toString(wins);
        placeholders[43] = Integer.toString(losses);
        placeholders[44] = colorize(String.format("%.2f", WL), WL, 0.1, 0.25, 0.5, 1, 3, 5);
    }

    /**
     * Needs Registry.mc.thePlayer to be non-null. The tag is built in a fixed order: "§eY" when
     * dataPlayer.playerUUID is the local player's UUID, then "§bN" for a nick or "§8?" for an
     * unknown level, then "§9P" when dataPlayer.playerName is in the party list.
     */
    public String[] getPlaceholders(String text, String color)
    {
        placeholders[0] = text;
        placeholders[1] = color;
        StringBuilder builder = new StringBuilder();
        if (Registry.mc.thePlayer.getUniqueID().equals(dataPlayer.playerUUID)) builder.append("§eY");
        if (hypixelLevelInt == -2) builder.append("§bN");
        else if (hypixelLevelInt == -1) builder.append("§8?");
        if (PartyUtil.partyMembers.contains(dataPlayer.playerName)) builder.append("§9P");
        placeholders[34] = builder.toString();

        return placeholders;
    }

    /**
     * Expects at least six ascending thresholds. It returns the text with the colour for the first
     * threshold the value is below: grey, white, yellow, gold, red, dark red, or light purple when
     * it reaches the sixth. Example: 2500 wins against 500 to 10000 is first below 3000, giving
     * "§62500".
     */
    public static String colorize(String text, double value, double... levelStandard)
    {
        if (value < levelStandard[0]) return "§7" + text;
        if (value < levelStandard[1]) return "§f" + text;
        if (value < levelStandard[2]) return "§e" + text;
        if (value < levelStandard[3]) return "§6" + text;
        if (value < levelStandard[4]) return "§c" + text;
        if (value < levelStandard[5]) return "§4" + text;
        return "§d" + text;
    }
}
