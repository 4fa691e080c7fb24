/*
 * Fills in a missing bedwars winstreak for players in the tab list by sending a request to a
 * second service through the shared HTTPS queue. queryWinstreak enqueues a request only when the
 * winstreak toggle, the level display, the API key check and the name check all pass. refresh
 * first calls loadGameMode, then re-queries each player-list entry whose stats loaded, whose
 * winstreak is still -1 and which has not been asked yet. The callback reads overall_winstreak
 * from the reply and stores a rebuilt stats object under the name. It marks the entry as queried
 * even when no streak came back, so refresh does not ask again.
 */
package dratetec.legacyyqlossclient.util.https.impl;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.network.NetworkPlayerInfo;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.FormatUtil;
import dratetec.legacyyqlossclient.util.https.HttpsGetQueue;
import dratetec.legacyyqlossclient.util.https.MapHelper;
import dratetec.legacyyqlossclient.util.https.impl.levelmethods.HypixelStats;

public class WinstreakGet
{
	public static boolean shouldQueryWinstreak(String name)
	{
		return ModManager.modtog.getSettingOn("hypixel_winstreak") && HypixelLevelGet.shouldShowHypixelLevel()
				&& HypixelLevelGet.isAPIKeyValid((String) ModManager.modtog.getSetting("hypixel_denick_apikey"))
				&& HypixelLevelGet.isPlayerValid(name);
		}

	public static void queryWinstreak(String name, UUID uuid)
	{
		if (shouldQueryWinstreak(name))
			HttpsGetQueue.addToQueue(
					new QueryData(name, uuid, (String) ModManager.modtog.getSetting("hypixel_denick_apikey")));
		}

	public static void refresh()
	{
		// Needs a loaded world, because the player list is read from the local player's
		// connection.
		if (Registry.mc.theWorld != null)
		{
			HypixelLevelGet.loadGameMode();

			for (NetworkPlayerInfo info : Registry.mc.thePlayer.sendQueue.getPlayerInfoMap())
			{
				HypixelStats stats = info.getHypixelLevel();
				// -2 marks a name that the stats API did not know, so such entries are never
				// re-queried.
				if (stats != null && stats.hypixelLevelInt != -2)
				{
					if (stats.dataPlayer.bedwarsWinstreak == -1 && !stats.dataPlayer.antisniperQueried)
					{
						queryWinstreak(stats.dataPlayer.username, stats.dataPlayer.uuid);
						}
					}
				}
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
			// Always true, unlike the level query, so the request is sent even if the streak was
			// filled in meanwhile; process checks the stored value again before writing.
			return true;
			}

		@Override
		public void process(Map<String, Object> map)
		{
			MapHelper root = new MapHelper(map);

			// A reply without a true success flag throws instead of writing anything.
			if (!root.getB(false, "success"))
				throw new RuntimeException();

			int winstreak = -1;

			if (root.get(null, "player") != null)
			{
				// winstreak stays -1 when there is no player object or no overall_winstreak under
				// player.data.
				winstreak = new MapHelper(root.getM(null, "player", "data")).getI(-1, "overall_winstreak");
				}

			HypixelStats stats = HypixelLevelGet.getStats(name);

			if (stats != null && stats.hypixelLevelInt != -2)
			{
				// Only a streak that is still unknown is touched, so a value taken from the main
				// stats reply is never overwritten.
				if (stats.dataPlayer.bedwarsWinstreak == -1)
				{
					if (winstreak != -1)
					{
						stats.dataPlayer.bedwarsWinstreak = winstreak;
						stats.dataPlayer.antisniperWinstreak = true;
						}
					stats.dataPlayer.antisniperQueried = true;
					// The edited data is wrapped in a fresh HypixelStats and stored under the same
					// name the lookup used.
					HypixelLevelGet.setStats(name, new HypixelStats(stats.dataPlayer));
					}
				}
			}

		@Override
		public void onException(Exception e)
		{
			}
		}

	public static class QueryData extends HttpsGetQueue.QueryData
	{
		public QueryData(String name, UUID uuid, String apiKey)
		{
			// The URL template gets the key, the name and the hyphenated UUID text.
			super(FormatUtil.formatURL("httpsget_api_ws", "key", apiKey, "name", name, "uuid", uuid.toString()),
					new QueryCallback(name, uuid, apiKey));
			}
		}
	}
