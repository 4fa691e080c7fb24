/*
 * Builds an HTTPS request for a player's stats page, scrapes Bed Wars numbers out of the returned
 * HTML, and stores a HypixelStats in HypixelLevelGet. QueryData makes the URL from a format key
 * plus name and UUID and attaches a QueryCallback. needQuery is true only when nothing or a nick
 * result is stored for the name. processRaw parses the page, or builds a nick result when the page
 * does not name the player. A stored non-nick result is never replaced by a nick result.
 */
package dratetec.legacyyqlossclient.util.https.impl.levelmethods;

import java.util.UUID;

import dratetec.legacyyqlossclient.util.FormatUtil;
import dratetec.legacyyqlossclient.util.https.HttpsGetQueue;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.https.impl.WinstreakGet;

public class PlanckeAPI
{
    public static class QueryData extends HttpsGetQueue.QueryData
    {
        public QueryData(String ign, UUID uuid)
        {
            // FormatUtil.formatURL gets a format key and name/value pairs; the UUID is passed in
            // its hyphenated toString form.
            super(FormatUtil.formatURL("httpsget_api_plancke",
                    "name", ign, "uuid", uuid.toString())
                    ,
                    new QueryCallback(ign, uuid)
            );
        }
    }

    public static class QueryCallback extends HttpsGetQueue.QueryCallback
    {
        public String name;
        public UUID uuid;

        public QueryCallback(String name, UUID uuid)
        {
            this.name = name;
            this.uuid = uuid;
        }

        @Override
        public boolean needQuery()
        {
            HypixelStats result = HypixelLevelGet.getStats(name);
            return result == null || result.hypixelLevelInt == -2;
        }

        @Override
        public void processRaw(String raw)
        {
            try
            {
                HypixelStats result;

                HypixelAPI.DataPlayer dataPlayer = new HypixelAPI.DataPlayer(name, uuid);
                // If the meta tag is missing, getMiddle returns null and split throws. The catch
                // below swallows this and nothing is stored.
                String description = QueryCallback.getMiddle(raw, "<meta name=\"twitter:description\" content=\"", "\" />");
                String[] itemList = description.split(" ");
                // The page counts as describing this player only when the description does not
                // start with "View" and its second word is exactly the requested name.
                if (!"View".equals(itemList[0]) && name.equals(itemList[1]))
                {
                    dataPlayer.username = name;
                    dataPlayer.uuid = uuid;
                    // The level is set to a fixed 1 rather than read from the page, so the level
                    // cell shows 1.
                    dataPlayer.hypixelLevel = 1;

                    // A null right marker makes getMiddle return everything after the first "Bed
                    // Wars".
                    String bedwars = QueryCallback.getMiddle(raw, "Bed Wars", null);

                    // The regex splits the Overall row at each boundary between a closing cell tag
                    // and the next opening one. Example: "1,234</td><td>567" becomes ["1,234",
                    // "567"]. Only cells 0, 1, 3, 4, 6, 7 and 9 are read.
                    String[] basicData = QueryCallback.getMiddle(bedwars, "Overall</th><td>", "</td></tr>").split("</t.><t.+?>");

                    dataPlayer.isBedwars = true;

                    dataPlayer.bedwarsCoins = QueryCallback.getInt(QueryCallback.getMiddle(bedwars, "<b>Coins:</b>", "</li>"));
                    dataPlayer.bedwarsWinstreak = QueryCallback.getInt(QueryCallback.getMiddle(bedwars, "<b>Winstreak:</b>", "</li>"));
                    dataPlayer.bedwarsLevel = QueryCallback.getInt(QueryCallback.getMiddle(bedwars, "<b>Level:</b>", "</li>"));

                    dataPlayer.bedwarsKills = QueryCallback.getInt(basicData[0]);
                    dataPlayer.bedwarsDeaths = QueryCallback.getInt(basicData[1]);
                    // Ratios stored on dataPlayer use -1 for a zero denominator. HypixelStats
                    // works out its own ratios from the counts.
                    dataPlayer.bedwarsKD = dataPlayer.bedwarsDeaths == 0 ? -1 : (double) dataPlayer.bedwarsKills / dataPlayer.bedwarsDeaths;

                    dataPlayer.bedwarsFinalKills = QueryCallback.getInt(basicData[3]);
                    dataPlayer.bedwarsFinalDeaths = QueryCallback.getInt(basicData[4]);
                    dataPlayer.bedwarsFKDR = dataPlayer.bedwarsFinalDeaths == 0 ? -1 : (double) dataPlayer.bedwarsFinalKills / dataPlayer.bedwarsFinalDeaths;

                    dataPlayer.bedwarsWins = QueryCallback.getInt(basicData[6]);
                    dataPlayer.bedwarsLosses = QueryCallback.getInt(basicData[7]);
                    dataPlayer.bedwarsWL = dataPlayer.bedwarsLosses == 0 ? -1 : (double) dataPlayer.bedwarsWins / dataPlayer.bedwarsLosses;

                    dataPlayer.bedwarsBedsBroken = QueryCallback.getInt(basicData[9]);

                    result = new HypixelStats(dataPlayer);

                    // A winstreak of 0 on the page is marked -1 on dataPlayer, and a separate
                    // winstreak lookup is queued through WinstreakGet.
                    if (dataPlayer.bedwarsWinstreak == 0)
                    {
                        dataPlayer.bedwarsWinstreak = -1;
                        WinstreakGet.queryWinstreak(name, uuid);
                    }
                }
                else
                {
                    // A player the page does not describe is stored as a nick: level -2, and the
                    // name is kept in cell 2.
                    result = new HypixelStats(name, uuid);
                    result.placeholders[2] = name;
                    result.setHypixelLevel(-2);
                }

                HypixelStats originalResult = HypixelLevelGet.getStats(name);
                // Replaces a missing or nick entry with any result, but replaces a real entry only
                // with another real one.
                if (originalResult == null || originalResult.hypixelLevelInt == -2)
                    HypixelLevelGet.setStats(name, result);
                else if (result.hypixelLevelInt != -2)
                    HypixelLevelGet.setStats(name, result);
            }
            catch (Exception ignored)
            {
            }
        }

        /**
         * Request failures are ignored, so nothing is stored and any earlier entry stays.
         */
        @Override
        public void onException(Exception e)
        {

        }

        /**
         * Returns the trimmed text between the first left marker and the next right marker after
         * it, or null when either marker is missing. Example: ("<b>Level:</b> 312</li>",
         * "<b>Level:</b>", "</li>") gives "312".
         */
        public static String getMiddle(String str, String left, String right)
        {
            int index = str.indexOf(left);
            if (index == -1) return null;
            if (right == null) return str.substring(index + left.length()).trim();
            int index2 = str.indexOf(right, index + left.length());
            if (index2 == -1) return null;
            return str.substring(index + left.length(), index2).trim();
        }

        /**
         * Commas are removed before parsing, so " 1,234 " gives 1234. Null or non-numeric text
         * throws.
         */
        public static int getInt(String str)
        {
            return Integer.parseInt(str.trim().replaceAll(",", ""));
        }

        /**
         * Works like getInt, but parses a double.
         */
        public static double getDouble(String str)
        {
            return Double.parseDouble(str.trim().replaceAll(",", ""));
        }
    }
}
