/*
 * Replaces the local player's name in text with a configured nick. load() must run first, because
 * it reads the settings and builds the regex that hide and forceHide use. hide also needs
 * shouldHide to be set, while forceHide ignores it.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import java.util.UUID;

import net.minecraft.client.network.NetworkPlayerInfo;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.GameChat;

public class NickHiderUtil {
    public static boolean shouldHide = false;

    public static boolean needHide = false;
    public static String regex;
    public static String nick;

    public static void load() {
        needHide = ModManager.modtog.getSettingOn("nickhider_On");
        // Matches the name only when it is not followed by a name character and not preceded by
        // one, except a letter right after §. So "§aSteve" matches but "xSteve" does not. The name
        // is fixed when load runs.
        regex = "(?<!((?<!\\u00a7)[A-Za-z0-9_]|\\u00a7))" + getNameRegex() + "(?![A-Za-z0-9_])";
        nick = GameChat.parseString((String) ModManager.modtog.getSetting("nickhider_nick"));
    }

    /**
     * Returns the profile name, or "(name|tabName)" when the tab-list entry with the same UUID
     * shows a different name.
     */
    public static String getNameRegex() {
        if (Registry.mc.thePlayer != null) {
            String name = Registry.mc.thePlayer.getGameProfile().getName();
            UUID uuid = Registry.mc.thePlayer.getGameProfile().getId();
            if (Registry.mc.thePlayer.sendQueue != null) {
                for (NetworkPlayerInfo info : Registry.mc.thePlayer.sendQueue.getPlayerInfoMap()) {
                    if (info.getGameProfile().getId().equals(uuid)) {
                        String tabName = info.getGameProfile().getName();
                        if (!name.equals(tabName)) {
                            name = String.format("(%s|%s)", name, tabName);
                        }
                        break;
                    }
                }
            }
            return name;
        } else {
            // placeholder that can never match a real player name
            return "I Love Someone qwq <3 SOMERANDOMCHARS HERE" + Registry.VERSION_FIX;
        }
    }

    public static String hide(String in) {
        if (in != null && needHide && shouldHide) {
            in = in.replaceAll(regex, nick);
        }
        return in;
    }

    public static String forceHide(String in) {
        // Like hide, but it applies whenever needHide is set, whatever shouldHide is.
        if (in != null && needHide) {
            return in.replaceAll(regex, nick);
        }
        return in;
    }
}
