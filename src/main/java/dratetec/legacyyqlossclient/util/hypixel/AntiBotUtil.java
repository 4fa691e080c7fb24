/*
 * Treats a tab-list entry as a bot when its whole display name is exactly ten word characters,
 * either bare or after a dark-gray "[NPC] " prefix; any failure counts as not a bot.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.network.NetworkPlayerInfo;

public class AntiBotUtil {
	public static String REGEX_NPC = "\\u00a78\\[NPC\\] \\w{10}", REGEX_WHITE = "\\w{10}";

	public static boolean isBot(NetworkPlayerInfo networkPlayerInfo) {
		try {
			String name = GuiPlayerTabOverlay.getPlayerName(networkPlayerInfo);
			if (name.matches(REGEX_NPC) || name.matches(REGEX_WHITE)) {
				return true;
			}
		} catch (Exception ignored) {
		}
		return false;
	}
}
