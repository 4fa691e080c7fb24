package dratetec.legacyyqlossclient.util.hypixel;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class ResourceUtil {
    public static int diamonds = -1;
    public static int emeralds = -1;

    public static int parseTime(String time) {
        // Reads fixed positions of "m:ss" with a single-digit minute: "5:30" gives 300 + 30 + 0 =
        // 330.
        return ((time.charAt(0) - '0') * 60) + ((time.charAt(2) - '0') * 10) + (time.charAt(3) - '0');
    }

    public static void loadResource(String line) {
        diamonds = -1;
        emeralds = -1;
        if(line != null) {
            line = line.replaceAll("(\\u00a7.)|(👽)", "").trim();
            if (line.startsWith("Emerald") || line.startsWith("Diamond") || line.startsWith("绿宝石生成点") || line.startsWith("钻石生成点")) {
                int base = -1;
                // The diamond countdown starts at base 0 and the emerald one at 360.
                if (line.matches("Diamond II in \\d:\\d\\d") || line.matches("钻石生成点II级 - \\d:\\d\\d")) {
                    base = 0;
                } else if (line.matches("Emerald II in \\d:\\d\\d") || line.matches("绿宝石生成点II级 - \\d:\\d\\d")) {
                    base = 360;
                }
                if (base == -1) {
                    diamonds = -2;
                    emeralds = -2;
                    return;
                }
                String[] parts = line.split("\\s+");
                String time = parts[parts.length - 1];
                // seconds elapsed since game start, derived from the generator upgrade countdown
                int current = base + 360 - parseTime(time);
                // For "Diamond II in 5:00", current is 60, giving emeralds 85.5 / 55.5 = 1 and
                // diamonds 60 / 30.5 + 1 = 2. For "Emerald II in 6:00", current is 360, giving
                // emeralds 6 and diamonds 13.
                emeralds = (int) ((current + 25.5) / 55.5);
                if (current < 360) {
                    diamonds = (int) (current / 30.5) + 1;
                } else {
                    diamonds = (int) ((current - 360.0) / 23.0) + 13;
                }
            }
        }
    }

    public static void onTick() {
        try {
            // Resetting every tick clears stale counts as soon as the conditions stop holding.
            diamonds = -1;
            emeralds = -1;
            if (Registry.mc.theWorld != null && HypixelLevelGet.isHypixel()) {
                HypixelLevelGet.loadGameMode();
                if (HypixelLevelGet.gameMode == 0) {
                    loadResource(HypixelLevelGet.getScoreboard(2));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
