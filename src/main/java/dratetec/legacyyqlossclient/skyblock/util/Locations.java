/*
 * Answers SkyBlock location questions through the Registry's neu objects, returning false or an
 * empty location whenever Registry.neuEnabled is off. The dungeon and Crystal Hollows checks
 * compare getLocation with fixed names.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import dratetec.legacyyqlossclient.Registry;

public class Locations {
    public static boolean inSkyBlock() {
        if (!Registry.neuEnabled) return false;
        return Registry.neuNEU.hasSkyblockScoreboard();
    }

    public static String getLocation() {
        if (!Registry.neuEnabled) return "";
        return Registry.neuSBI.getLocation();
    }

    public static boolean inCrystalHollows() {
        return "crystal_hollows".equals(getLocation());
    }

    public static boolean inDungeons() {
        return "dungeon".equals(getLocation());
    }
}
