/*
 * Keeps a height limit for the current Hypixel map and tints and marks blocks at that limit.
 * setHeightMap supplies a table from map name to height. After each clear, onTick reads the map
 * name once from the locraw data and resolves currentHeight from it. mul, r, g and b expose the
 * configured tint, and isLimit tests a block position against the limit.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import java.util.Map;

import net.minecraft.util.BlockPos;

import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.util.JsonUtil;

public class HeightOverlayUtil {
	public static Map<String, Double> heightMap = null;
	public static String currentMap;
	public static int currentHeight; // -1: no height map, -2: unknown map, -3: cleared

	public static int getHeight(String mapName) {
		if (heightMap == null) {
			return -1;
		} else {
			if (mapName == null) {
				return -2;
			} else {
				// Names are normalised before lookup, so "Big Map" becomes "big_map". A missing
				// entry gives -2, and a stored height of 95.7 truncates to 95.
				mapName = mapName.toLowerCase().replace(' ', '_');
				return (int) ((double) heightMap.getOrDefault(mapName, -2.0));
			}
		}
	}

	public static void loadCurrentHeight() {
		currentHeight = getHeight(currentMap);
	}

	public static void setHeightMap(Map<String, Double> newHeightMap) {
		// A null table is ignored, and the previous table is kept.
		if (newHeightMap != null) {
			heightMap = newHeightMap;
		}
	}

	public static boolean heightLoaded = false;

	public static void clear() {
		currentMap = null;
		currentHeight = -3;
		heightLoaded = false;
	}

	public static boolean on() {
		return ModManager.modtog.getSettingOn("hypixel_On") && ModManager.modtog.getSettingOn("hypixel_height") && HypixelLevelGet.isHypixel();
	}

	public static void onTick() {
		try {
			// The height is recomputed before the map is read, so a newly read map takes effect on
			// the next tick. The -3 set by clear lasts only until that recomputation.
			loadCurrentHeight();
			if (on() && !heightLoaded && Client.CLIENT.hypixelLocation.checkedLocraw) {
				heightLoaded = true;
				currentMap = (String) JsonUtil.at(Client.CLIENT.hypixelLocation.locraw, "map");
			}
		} catch (Exception ignored) {
		}
	}

	public static void onLoadWorld() {
		clear();
	}

	public static void sendNow() {
		clear();
	}

	public static boolean onMessage(String message) {
		return true;
	}

	public static int mul(int color) {
		return on() ? Color.mulColor(
				color,
				(int) ModManager.modtog.getSetting("hypixel_height_r"),
				(int) ModManager.modtog.getSetting("hypixel_height_g"),
				(int) ModManager.modtog.getSetting("hypixel_height_b")
		) : color;
	}

	public static float r() {
		// Settings are percentages, so a value of 50 gives 0.5F.
		return (int) ModManager.modtog.getSetting("hypixel_height_r") / 100.0F;
	}

	public static float g() {
		return (int) ModManager.modtog.getSetting("hypixel_height_g") / 100.0F;
	}

	public static float b() {
		return (int) ModManager.modtog.getSetting("hypixel_height_b") / 100.0F;
	}

	public static boolean isLimit(BlockPos pos) {
		// Matches the layer just below the limit; a height of 100 marks y 99.
		return pos.getY() == currentHeight - 1;
	}
}
