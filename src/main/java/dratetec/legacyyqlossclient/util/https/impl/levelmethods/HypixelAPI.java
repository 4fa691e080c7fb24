/*
 * Turns one player's reply from the stats API into a DataPlayer and a stored HypixelStats entry.
 * QueryData builds the request URL and pairs it with a QueryCallback. The callback skips the
 * request when real stats already exist, and on a reply it either records a -2 entry for an
 * unknown player or parses the player object. DataPlayer.parse reads the display name, network
 * level, rank prefixes and three game sections, each section in its own try, so a malformed
 * section only clears its own flag. A missing bedwars winstreak is handed to WinstreakGet for a
 * second lookup.
 */
package dratetec.legacyyqlossclient.util.https.impl.levelmethods;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import dratetec.legacyyqlossclient.util.FormatUtil;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.https.HttpsGetQueue;
import dratetec.legacyyqlossclient.util.https.MapHelper;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.https.impl.WinstreakGet;

public class HypixelAPI
{
	public static class DataPlayer
	{
		public String playerName = "";

		public UUID playerUUID = UUID.randomUUID();

		/**
		 * Raw player object from the reply; parse needs it set beforehand and nulls it at the end.
		 */
		public Map<String, Object> player;

		/**
		 * Set by parse from its argument, while playerUUID comes from the constructor.
		 */
		public UUID uuid;

		public String username = "";

		public String realname = "";

		public int hypixelLevel = 0;

		public boolean isBedwars = false;

		public int bedwarsLevel = 0;

		public int bedwarsCoins = 0;

		/**
		 * -1 after parse means the reply had no winstreak field; WinstreakGet treats -1 as unknown
		 * and tries to fill it.
		 */
		public int bedwarsWinstreak = 0;

		/**
		 * Set only when the streak came from the second service rather than from this reply.
		 */
		public boolean antisniperWinstreak = false;

		/**
		 * Set once the second service has answered, even with no streak, so refresh stops asking.
		 */
		public boolean antisniperQueried = false;

		public int bedwarsBedsBroken = 0;

		public int bedwarsBedsLost = 0;

		/**
		 * Every ratio field is -1 when its denominator is zero, so no division by zero reaches the
		 * display.
		 */
		public double bedwarsBBLR = -1;

		public int bedwarsWins = 0;

		public int bedwarsLosses = 0;

		public double bedwarsWL = -1;

		public int bedwarsKills = 0;

		public int bedwarsDeaths = 0;

		public double bedwarsKD = -1;

		public int bedwarsFinalKills = 0;

		public int bedwarsFinalDeaths = 0;

		public double bedwarsFKDR = -1;

		public boolean isSkywars = false;

		public String skywarsPrefix = "\u00a77[0⋆] ";

		public int skywarsCoins = 0;

		public int skywarsTokens = 0;

		public int skywarsSouls = 0;

		public int skywarsHeads = 0;

		public int skywarsKills = 0;

		public int skywarsDeaths = 0;

		public double skywarsKD = -1;

		public int skywarsWins = 0;

		public int skywarsLosses = 0;

		public double skywarsWL = -1;

		public int skywarsAssists = 0;

		public boolean isMegawalls = false;

		public int megawallsKills = 0;

		public int megawallsDeaths = 0;

		public double megawallsKD = -1;

		public int megawallsFinalKills = 0;

		public int megawallsFinalDeaths = 0;

		public double megawallsFKDR = -1;

		public int megawallsWins = 0;

		public int megawallsLosses = 0;

		public double megawallsWL = -1;

		/**
		 * Both prefixes stay null when no rank key matches or the rank block throws.
		 */
		public String rankPrefix = null;

		public String rankShortPrefix = null;

		public DataPlayer(String playerName, UUID playerUUID)
		{
			this.playerName = playerName;
			this.playerUUID = playerUUID;
			}

		/**
		 * name is the queried name and wins over the reply's display name for username, because
		 * stats are stored under the queried name.
		 */
		public void parse(String name, UUID uuid)
		{
			String dispName = (String) player.get("displayname");

			this.uuid = uuid;
			this.username = dispName;

			// On a mismatch, the display name with a formatting code in front is kept as realname,
			// and username falls back to the queried name.
			if (!name.equals(username))
			{
				realname = "\u00a7a" + username;
				username = name;
				}

			// network level derived from total network experience
			hypixelLevel = (int) (Math.sqrt(0.0008 * ((Double) player.getOrDefault("networkExp", 0.0)).doubleValue()
					+ 12.25) - 2.5);
			// stats may be null; each section below then throws a NullPointerException inside its
			// try, and its catch clears that section's flag.
			Map<String, Object> stats = (Map<String, Object>) player.get("stats");

			try
			{
				// Colour names map to one formatting character each; an unknown name falls back to
				// 6 for the monthly colour and c for the plus colour.
				String monthRankColor =
						rankColorMap.getOrDefault(player.getOrDefault("monthlyRankColor", "GOLD"), "6");
				String rankPlusColor = rankColorMap.getOrDefault(player.getOrDefault("rankPlusColor", "RED"), "c");

				// Precedence is the explicit prefix string, then rank, monthlyPackageRank,
				// newPackageRank and packageRank; the first key with a rankMap entry wins.
				rankPrefix = (String) player.get("prefix");

				if (rankPrefix == null)
					rankPrefix = rankMap.get(player.get("rank"));

				if (rankPrefix == null)
					rankPrefix = rankMap.get(player.get("monthlyPackageRank"));

				if (rankPrefix == null)
					rankPrefix = rankMap.get(player.get("newPackageRank"));

				if (rankPrefix == null)
					rankPrefix = rankMap.get(player.get("packageRank"));

				// The templates hold ${0} and ${1} slots, and the monthly colour and the plus
				// colour are passed in that order; an explicit prefix goes through the same
				// formatting.
				if (rankPrefix != null)
					rankPrefix = Langs.format(rankPrefix, monthRankColor, rankPlusColor);

				// The short form ignores the prefix field and tries only the four rank keys.
				rankShortPrefix = rankShortMap.get(player.get("rank"));

				if (rankShortPrefix == null)
					rankShortPrefix = rankShortMap.get(player.get("monthlyPackageRank"));

				if (rankShortPrefix == null)
					rankShortPrefix = rankShortMap.get(player.get("newPackageRank"));

				if (rankShortPrefix == null)
					rankShortPrefix = rankShortMap.get(player.get("packageRank"));

				if (rankShortPrefix != null)
					rankShortPrefix = Langs.format(rankShortPrefix, monthRankColor, rankPlusColor);
				}
			catch (Exception ignored)
			{
				// Any failure, such as a prefix field that is not a string, leaves both prefixes
				// null.
				rankPrefix = rankShortPrefix = null;
				}

			try
			{
				// Set before reading so it stays true even when there is no Bedwars section; only
				// an exception clears it, and the other two sections follow the same rule.
				isBedwars = true;
				Map<String, Object> bedwarsStats = (Map<String, Object>) stats.get("Bedwars");

				if (bedwarsStats != null)
				{
					// Numeric fields must arrive as Double to pass the casts; a field of another
					// type throws and clears isBedwars.
					bedwarsLevel = getBedwarsStars(
							((Double) bedwarsStats.getOrDefault("Experience", 0.0)).intValue());

					bedwarsCoins = ((Double) bedwarsStats.getOrDefault("coins", 0.0)).intValue();

					// Defaults to -1 rather than 0 so an absent streak can be told apart from a
					// streak of zero.
					bedwarsWinstreak = (int) ((Double) bedwarsStats.getOrDefault("winstreak", -1.0)).doubleValue();

					bedwarsBedsBroken = ((Double) bedwarsStats.getOrDefault("beds_broken_bedwars", 0.0)).intValue();
					bedwarsBedsLost = ((Double) bedwarsStats.getOrDefault("beds_lost_bedwars", 0.0)).intValue();
					// For example, 30 beds broken and 12 lost give 2.5; no beds lost gives -1.
					bedwarsBBLR = bedwarsBedsLost == 0 ? -1 : (double) bedwarsBedsBroken / bedwarsBedsLost;

					bedwarsWins = ((Double) bedwarsStats.getOrDefault("wins_bedwars", 0.0)).intValue();
					bedwarsLosses = ((Double) bedwarsStats.getOrDefault("losses_bedwars", 0.0)).intValue();
					bedwarsWL = bedwarsLosses == 0 ? -1 : (double) bedwarsWins / bedwarsLosses;

					bedwarsKills = ((Double) bedwarsStats.getOrDefault("kills_bedwars", 0.0)).intValue();
					bedwarsDeaths = ((Double) bedwarsStats.getOrDefault("deaths_bedwars", 0.0)).intValue();
					bedwarsKD = bedwarsDeaths == 0 ? -1 : (double) bedwarsKills / bedwarsDeaths;

					bedwarsFinalKills =
							((Double) bedwarsStats.getOrDefault("final_kills_bedwars", 0.0)).intValue();
					bedwarsFinalDeaths =
							((Double) bedwarsStats.getOrDefault("final_deaths_bedwars", 0.0)).intValue();
					bedwarsFKDR = bedwarsFinalDeaths == 0 ? -1
							: (double) bedwarsFinalKills / bedwarsFinalDeaths;

					// winstreak hidden by the API, ask the fallback service (under the queried name,
					// which the stats are kept under)
					if (bedwarsWinstreak == -1)
						WinstreakGet.queryWinstreak(name, this.uuid);
					}
				}
			catch (Exception ignored)
			{
				isBedwars = false;
				}

			try
			{
				isSkywars = true;
				Map<String, Object> skywarsStats = (Map<String, Object>) stats.get("SkyWars");

				if (skywarsStats != null)
				{
					String levelFormatted = (String) skywarsStats.getOrDefault("levelFormatted", "\u00a770⋆");
					// Stripping every two-character formatting code leaves plain text such as 12⋆;
					// the loop then reads the leading digits as the star number and stops at the
					// first non-digit.
					String level = levelFormatted.replaceAll("\u00a7.", "").trim();
					int starLevel = 0;

					for (int i = 0; i < level.length(); i++)
					{
						char digit = level.charAt(i);

						if ('0' <= digit && digit <= '9')
						{
							starLevel = starLevel * 10 + digit - '0';
							}
						else
							break;
						}

					// From 60 up, the rainbow text also gets a k formatting code inserted after
					// its first colour code and again just before the closing bracket.
					if (starLevel >= 60)
					{
						skywarsPrefix = rainbow("[" + level + "]");
						skywarsPrefix = skywarsPrefix.substring(0, 2) + "\u00a7k"
								+ skywarsPrefix.substring(2, skywarsPrefix.length() - 1) + "\u00a7k"
								+ skywarsPrefix.substring(skywarsPrefix.length() - 1);
						}
					else if (starLevel >= 50)
					{
						skywarsPrefix = rainbow("[" + level + "]");
						}
					else
					{
						// Below 50, the prefix reuses the first two characters of levelFormatted
						// for the bracket; a levelFormatted shorter than two characters throws and
						// clears isSkywars.
						skywarsPrefix = levelFormatted.substring(0, 2) + "[" + levelFormatted + "]";
						}

					skywarsCoins = ((Double) skywarsStats.getOrDefault("coins", 0.0)).intValue();
					skywarsTokens = ((Double) skywarsStats.getOrDefault("cosmetic_tokens", 0.0)).intValue();
					skywarsSouls = ((Double) skywarsStats.getOrDefault("souls", 0.0)).intValue();
					skywarsHeads = ((Double) skywarsStats.getOrDefault("heads", 0.0)).intValue();

					skywarsKills = ((Double) skywarsStats.getOrDefault("kills", 0.0)).intValue();
					skywarsDeaths = ((Double) skywarsStats.getOrDefault("deaths", 0.0)).intValue();
					skywarsKD = skywarsDeaths == 0 ? -1 : (double) skywarsKills / skywarsDeaths;

					skywarsWins = ((Double) skywarsStats.getOrDefault("wins", 0.0)).intValue();
					skywarsLosses = ((Double) skywarsStats.getOrDefault("losses", 0.0)).intValue();
					skywarsWL = skywarsLosses == 0 ? -1 : (double) skywarsWins / skywarsLosses;

					skywarsAssists = ((Double) skywarsStats.getOrDefault("assists", 0.0)).intValue();
					}
				}
			catch (Exception ignored)
			{
				isSkywars = false;
				}

			try
			{
				isMegawalls = true;
				Map<String, Object> megawallsStats = (Map<String, Object>) stats.get("Walls3");

				if (megawallsStats != null)
				{
					megawallsWins = ((Double) megawallsStats.getOrDefault("wins", 0.0)).intValue();
					megawallsLosses = ((Double) megawallsStats.getOrDefault("losses", 0.0)).intValue();
					megawallsWL = megawallsLosses == 0 ? -1 : (double) megawallsWins / megawallsLosses;

					megawallsKills = ((Double) megawallsStats.getOrDefault("kills", 0.0)).intValue();
					megawallsDeaths = ((Double) megawallsStats.getOrDefault("deaths", 0.0)).intValue();
					megawallsKD = megawallsDeaths == 0 ? -1 : (double) megawallsKills / megawallsDeaths;

					megawallsFinalKills =
							((Double) megawallsStats.getOrDefault("final_kills", 0.0)).intValue();
					megawallsFinalDeaths =
							((Double) megawallsStats.getOrDefault("final_deaths", 0.0)).intValue();
					megawallsFKDR = megawallsFinalDeaths == 0 ? -1
							: (double) megawallsFinalKills / megawallsFinalDeaths;
					}
				}
			catch (Exception ignored)
			{
				isMegawalls = false;
				}

			// Released once parsed; a second call to parse would then throw on player.get.
			player = null;
			}

		// each prestige spans 100 stars and 487000 experience
		public int getBedwarsStars(int exp)
		{
			// Whole prestiges of 487000 experience count 100 stars each; for example, 1,000,000
			// experience gives level 200 and leaves 26,000.
			int level = 100 * (exp / 487000);
			exp %= 487000;

			// The first four stars of a prestige cost 500, 1000, 2000 and 3500 experience, which
			// reach 7000 in total.
			if (exp < 500)
				return level;

			if (exp < 1500)
				return level + 1;

			if (exp < 3500)
				return level + 2;

			if (exp < 7000)
				return level + 3;

			// Past 7000, each star costs 5000, so 26,000 gives 200 + 4 + 19,000/5,000 = 207; the
			// last experience before a prestige gives 99.
			return level + 4 + (exp - 7000) / 5000;
			}

		public String rainbow(String text)
		{
			// Cycles through seven colour codes, one before each character; for example, [55⋆]
			// becomes five code-character pairs using the first five codes.
			StringBuilder builder = new StringBuilder();

			for (int i = 0; i < text.length(); i++)
				builder.append('\u00a7').append("c6eabd5".charAt(i % 7)).append(text.charAt(i));

			return builder.toString();
			}

		/**
		 * Static lookup tables shared by all instances, filled once by the static block below.
		 */
		public static Map<String, String> rankMap = new HashMap<>();

		public static Map<String, String> rankShortMap = new HashMap<>();

		public static Map<String, String> rankColorMap = new HashMap<>();

		static
		{
			rankMap.put("ADMIN", "\u00a7c[ADMIN]");
			rankMap.put("GAME_MASTER", "\u00a72[GM]");
			rankMap.put("YOUTUBER", "\u00a7c[\u00a7fYOUTUBE\u00a7c]");
			rankMap.put("SUPERSTAR", "\u00a7${0}[MVP\u00a7${1}++\u00a7${0}]");
			rankMap.put("MVP_PLUS", "\u00a7b[MVP\u00a7${1}+\u00a7b]");
			rankMap.put("MVP", "\u00a7b[MVP]");
			rankMap.put("VIP_PLUS", "\u00a7a[VIP\u00a76+\u00a7a]");
			rankMap.put("VIP", "\u00a7a[VIP]");

			rankShortMap.put("ADMIN", "\u00a7cOP");
			rankShortMap.put("GAME_MASTER", "\u00a72GM");
			rankShortMap.put("YOUTUBER", "\u00a7dYT");
			rankShortMap.put("SUPERSTAR", "\u00a76M\u00a7${1}#");
			rankShortMap.put("MVP_PLUS", "\u00a7bM\u00a7${1}+");
			rankShortMap.put("MVP", "\u00a7bM");
			rankShortMap.put("VIP_PLUS", "\u00a7aV\u00a76+");
			rankShortMap.put("VIP", "\u00a7aV");

			rankColorMap.put("AQUA", "b");
			rankColorMap.put("RED", "c");
			rankColorMap.put("GOLD", "6");
			rankColorMap.put("GREEN", "a");
			rankColorMap.put("YELLOW", "e");
			rankColorMap.put("LIGHT_PURPLE", "d");
			rankColorMap.put("WHITE", "f");
			rankColorMap.put("BLUE", "9");
			rankColorMap.put("DARK_GREEN", "2");
			rankColorMap.put("DARK_RED", "4");
			rankColorMap.put("DARK_AQUA", "3");
			rankColorMap.put("DARK_PURPLE", "5");
			rankColorMap.put("DARK_GRAY", "8");
			rankColorMap.put("BLACK", "0");
			rankColorMap.put("DARK_BLUE", "1");
			}
		}

	public static class QueryData extends HttpsGetQueue.QueryData
	{
		public QueryData(String name, UUID uuid, String apiKey)
		{
			// Same URL scheme as the winstreak query, but with a different template key.
			super(FormatUtil.formatURL("httpsget_api_hyp", "key", apiKey, "name", name, "uuid", uuid.toString()),
					new QueryCallback(name, uuid, apiKey));
			}
		}

	public static class QueryCallback extends HttpsGetQueue.QueryCallback
	{
		public String name;

		public UUID uuid;

		public String apiKey;

		public QueryCallback(String name, UUID uuid, String apiKey)
		{
			this.name = name;
			this.uuid = uuid;
			this.apiKey = apiKey;
			}

		@Override
		public boolean needQuery()
		{
			// A request is needed only while the name has no stats or only the -2 entry, so a name
			// with real stats is not queried again.
			HypixelStats stats = HypixelLevelGet.getStats(name);
			return stats == null || stats.hypixelLevelInt == -2;
			}

		@Override
		public void process(Map<String, Object> map)
		{
			MapHelper root = new MapHelper(map);

			// A reply without a true success flag throws before anything is stored.
			if (!root.getB(false, "success"))
				throw new RuntimeException();

			DataPlayer data = new DataPlayer(name, uuid);

			data.player = root.getM(null, "player");
			HypixelStats stats;

			// A successful reply with no player object means the name is unknown; it is stored as
			// a -2 entry with the name in placeholders slot 2.
			if (data.player == null)
			{
				stats = new HypixelStats(name, uuid);
				stats.placeholders[2] = name;
				stats.setHypixelLevel(-2);
				}
			else
			{
				data.parse(name, uuid);
				stats = new HypixelStats(data);
				}

			HypixelStats originalStats = HypixelLevelGet.getStats(name);

			// Any result replaces a missing or -2 entry, while a -2 result never overwrites real
			// stats that are already stored.
			if (originalStats == null || originalStats.hypixelLevelInt == -2)
			{
				HypixelLevelGet.setStats(name, stats);
				}
			else
			{
				if (stats.hypixelLevelInt != -2)
					HypixelLevelGet.setStats(name, stats);
				}
			}

		@Override
		public void onException(Exception e)
		{
			}
		}
	}
