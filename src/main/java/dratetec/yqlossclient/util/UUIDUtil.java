/*
 * Gives the compact form of a UUID: its lowercase toString without the four dashes.
 */
package dratetec.yqlossclient.util;

import java.util.UUID;

public class UUIDUtil {
    /**
     * The 32 hex digits without dashes.
     */
    public static String plain(UUID uuid) {
        return uuid.toString().replace("-", "");
    }
}
