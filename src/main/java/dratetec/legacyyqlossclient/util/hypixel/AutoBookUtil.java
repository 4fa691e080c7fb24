/*
 * Reacts to books opened on Hypixel by searching the JSON text of the first page for known
 * click-event fragments. A rank-gift book is answered at once with the gift command. A nick book
 * whose nick fails the configured pattern check sets needSendNick, and onTick then sends a reroll
 * command. onTick sends at most one reroll every 1.5 seconds.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.GameChat;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class AutoBookUtil {
	public static String BOOK_RANK = "\",\"strikethrough\":false}},\"clickEvent\":{\"action\":\"run_command\",\"value\":\"\\/internalrankgift true\"},\"color\":\"dark_green\",\"underlined\":true,\"text\":\"";
	public static String BOOK_NICK = "\",\"strikethrough\":false}},\"clickEvent\":{\"action\":\"run_command\",\"value\":\"\\/nick help setrandom\"},\"underlined\":false,\"text\":\"";

	public static boolean needSendNick = false;
	public static long sendNickTime = 0;

	// returns false when the book triggered an automatic command
	public static boolean parseBook(ItemStack itemStack) {
		try {
			if (!HypixelLevelGet.isHypixel()) {
				return true;
			}
			// Reads the raw JSON of the first page from the book's "pages" string list. A book
			// with no tags or pages throws, and the method falls through to return true.
			String serialized = itemStack.getTagCompound().getTagList("pages", 8).getStringTagAt(0);
			if (ModManager.modtog.getSettingOn("hypixel_On")) {
				if (ModManager.modtog.getSettingOn("hypixel_accept") && serialized.contains(BOOK_RANK)) {

					GuiScreen.sendChatMessage("/internalrankgift true", false);
					return false;
				} else if (ModManager.modtog.getSettingOn("hypixel_nick") && serialized.contains(BOOK_NICK) && !(Registry.mc.currentScreen instanceof GuiChat)) {
					// The current nick is the text between the first §l and the first §r. The +2
					// skips both characters of §l.
					int nameStart = serialized.indexOf("§l"), nameEnd = serialized.indexOf("§r");
					String currentNick = serialized.substring(nameStart + 2, nameEnd);
					// The offered nick follows "/nick actuallyset " (18 characters) and ends at
					// whichever of the first space or quote comes first. For example, "Abc_12
					// respawn\"" gives Abc_12.
					String command = serialized.substring(serialized.indexOf("/nick actuallyset ") + 18);
					int spaceIndex = command.indexOf(' ');
					int quoteIndex = command.indexOf('\"');
					if (spaceIndex == -1) {
						spaceIndex = quoteIndex;
					}
					String nextNick = command.substring(0, Math.min(spaceIndex, quoteIndex));
					if (!currentNick.equals(nextNick)) {
						return true;
					}
					GameChat.send("&aCurrent nick: &b" + GameChat.escape(currentNick));

					// reroll when the nick misses the pattern (or hits it in whitelist mode)
					boolean needSend = ModManager.modtog.getSettingOn("hypixel_nick_white") ^ currentNick.matches(((String) ModManager.modtog.getSetting(("hypixel_nick_pat"))));
					if (needSend && !(Registry.mc.currentScreen instanceof GuiChat)) {
						needSendNick = true;
						return false;
					}
				}
			}
		} catch (Exception ignored) {
		}
		return true;
	}

	public static void onTick() {
		try {
			long time = System.currentTimeMillis();
			if (needSendNick && time > sendNickTime) {
				if (HypixelLevelGet.isHypixel() && !(Registry.mc.currentScreen instanceof GuiChat)) {
					GuiScreen.sendChatMessage("/nick help setrandom", false);
				}
				needSendNick = false;
				// The flag is cleared even when the send was skipped because chat was open. The
				// next reroll must wait more than 1500 ms.
				sendNickTime = time + 1500;
			}
		} catch (Exception ignored) {
		}
	}
}
