/*
 * Accepts Hypixel friend requests by reading the click commands of a chat message's parts. The id
 * from a "/f accept " part is sent back only if every later deny or ignore part names the same id
 * and the id is 1 to 16 word characters.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class AutoFriendUtil {
	public static void parseMessage(IChatComponent chatComponent) {
		try {
			if (HypixelLevelGet.isHypixel() && ModManager.modtog.getSettingOn("hypixel_On") && ModManager.modtog.getSettingOn("hypixel_friend")) {
				String id = null;
				// Parts with no click event throw inside the inner try and are skipped. A deny or
				// ignore part that comes before any accept part is compared with null and ends the
				// method. If no accept part appears, the matches call throws, so nothing is sent.
				for (IChatComponent chatPart : chatComponent.getSiblings()) {
					try {
						String value = chatPart.getChatStyle().getChatClickEvent().getValue();
						if (value.startsWith("/f accept ")) {
							id = value.substring(10);
						} else if (value.startsWith("/f deny ")) {
							if (!value.substring(8).equals(id)) {
								return;
							}
						} else if (value.startsWith("/ignore add ")) {
							if (!value.substring(12).equals(id)) {
								return;
							}
						}
					} catch (Exception ignored) {
					}
				}
				if (!id.matches("^\\w{1,16}$")) {
					return;
				}
				GuiScreen.sendChatMessage("/f accept " + id, false);
			}
		} catch (Exception ignored) {
		}
	}
}
