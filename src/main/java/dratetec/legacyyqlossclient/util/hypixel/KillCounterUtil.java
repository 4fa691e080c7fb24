/*
 * Counts kills per player in Hypixel games where gameMode is 0. onTick gathers names from the tab
 * list into playerSet and writes each count into slot 35 of that player's stats placeholders.
 * onMessage adds one to a player's count when a chat line matches that player's kill pattern.
 * onLoadWorld empties both collections.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.network.NetworkPlayerInfo;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.https.impl.levelmethods.HypixelStats;

public class KillCounterUtil {
	public static final Map<String, Integer> killCounter = new HashMap<>();
	public static final Set<String> playerSet = new HashSet<>();

	public static String getKills(String playerName) {
		int kills = killCounter.getOrDefault(playerName, 0);
		// Zero kills give an empty string rather than "0".
		return kills > 0 ? "" + kills : "";
	}

	public static void onLoadWorld() {
		killCounter.clear();
		playerSet.clear();
	}

	public static void onTick() {
		try {
			if (HypixelLevelGet.isHypixel()) {
				HypixelLevelGet.loadGameMode();
				if (HypixelLevelGet.gameMode == 0) {
					if (Registry.mc.thePlayer.sendQueue != null) {
						for (NetworkPlayerInfo playerInfo : Registry.mc.thePlayer.sendQueue.getPlayerInfoMap()) {
							String name = playerInfo.getGameProfile().getName();
							playerSet.add(name);
						}
					}
					// playerSet only grows until the next world load, so players who have left the
					// tab list keep their counts.
					for (String name : playerSet) {
						HypixelStats stats = HypixelLevelGet.getStats(name);
						if (stats != null) {
							stats.placeholders[35] = getKills(name);
						}
					}
				}
			}
		} catch (Exception ignored) {
		}
	}

	public static void onMessage(String s) {
		// The pattern is tested on the text with each § and its following character removed. The
		// §7 check below uses the raw message.
		String msg = s.replaceAll("§.", "");
		try {
			if (HypixelLevelGet.isHypixel()) {
				HypixelLevelGet.loadGameMode();
				if (HypixelLevelGet.gameMode == 0) {
					for (String player : playerSet) {
						if (msg.matches(KillMessageUtil.getRegexFor(player))) {
							if (s.contains("§7")) {
								msg = msg.replaceAll(",", "");
								// A line that starts with a non-word character splits to an empty
								// first element and is not counted. Commas are removed from msg
								// itself, which later iterations also see.
								String name = msg.split("\\W+")[0];
								if (name.matches("[A-Za-z0-9_]+")) {
									killCounter.put(player, killCounter.getOrDefault(player, 0) + 1);
								}
							}
						}
					}
				}
			}
		} catch (Exception ignored) {
		}
	}
}
