// Stand-in for Minecraft's StringUtils.
package net.minecraft.util;

public class StringUtils {
    /**
     * Game ticks (20 a second) as minutes and seconds, e.g. 1300 gives "1:05".
     */
    public static String ticksToElapsedTime(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds %= 60;
        return minutes + (seconds < 10 ? ":0" : ":") + seconds;
    }
}
