/*
 * Reacts to Hypixel end-of-game titles and reads live game counts from the tab-list footer. For a
 * matching title, check sends the configured GG message at most once and schedules a stats
 * message. onTick publishes kills, finals and beds as placeholders and sends the stats message
 * once its time has passed. reset re-arms both for the next game.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.FormatUtil;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.yqlossclient.Client;

public class AutoGGUtil {
	/**
	 * Titles are compared as exact strings, including formatting codes.
	 */
	public static List<String> titles = new ArrayList<>();

	static {
		titles.add("§6§lVICTORY!§r");
		titles.add("§6§l胜利！§r");
		titles.add("§c§lDEFEAT!§r");
		titles.add("§c§l失败！§r");
		titles.add("§e§lDRAW!§r");
		titles.add("§e§l平局！§r");
		titles.add("§c§lGAME END§r");
		titles.add("§c§l游戏结束§r");
		titles.add("§c§lGAME OVER!§r");
		titles.add("§c§l游戏结束！§r");
	}

	public static boolean needSendGG = true;
	/**
	 * -1 means no stats message is scheduled; any other value is the send time in epoch
	 * milliseconds.
	 */
	public static long sendStatsTime = -1;

	public static void reset() {
		needSendGG = true;
		sendStatsTime = -1;
	}

	public static void check(String msg) {
		try {
			if (HypixelLevelGet.isHypixel() && ModManager.modtog.getSettingOn("hypixel_On") && titles.contains(msg)) {
				if (needSendGG && ModManager.modtog.getSettingOn("hypixel_autogg")) {
					GuiScreen.sendChatMessages((String) ModManager.modtog.getSetting("hypixel_autogg_msg"));
					needSendGG = false;
				}
				if (sendStatsTime == -1 && ModManager.modtog.getSettingOn("hypixel_autostats")) {
					// The delay setting is in seconds, so a value of 2.5 schedules the message
					// 2500 ms from now.
					sendStatsTime = System.currentTimeMillis() + (long) (1000 * (double) ModManager.modtog.getSetting("hypixel_autostats_time"));
				}
			}
		} catch (Exception ignored) {
		}
	}

	public static void onTick() {
		try {
			boolean hasInfo = false;
			int kills = 0, beds = 0, finals = 0;
			HypixelLevelGet.loadGameMode();
			if (HypixelLevelGet.gameMode == 0) {
				IChatComponent playerListFooter = Registry.mc.ingameGUI.getTabList().footer;
				if (playerListFooter != null) {
					String[] text = playerListFooter.getUnformattedText().split("\\n");
					if (text.length >= 1) {
						// Splitting on runs of non-digits leaves an empty first element when the
						// line starts with text. For example, "Kills: 3 Final Kills: 1 Beds
						// Broken: 2" gives ["", "3", "1", "2"], meaning kills 3, finals 1 and beds
						// 2.
						String[] nums = text[0].split("\\D+");
						if (nums.length >= 4) {
							hasInfo = true;
							kills = Integer.parseInt(nums[1]);
							finals = Integer.parseInt(nums[2]);
							beds = Integer.parseInt(nums[3]);
						}
					}
				}
			}
			if (hasInfo) {
				Client.CLIENT.placeholderManager.set("hypixel.bedwars.game.kills", kills);
				Client.CLIENT.placeholderManager.set("hypixel.bedwars.game.finals", finals);
				Client.CLIENT.placeholderManager.set("hypixel.bedwars.game.beds", beds);
			}
			if (sendStatsTime != -1 && System.currentTimeMillis() > sendStatsTime) {
				// Clearing the time first makes the message fire once. If the footer could not be
				// read on this tick, the scheduled message is dropped.
				sendStatsTime = -1;
				if (hasInfo) {
					GuiScreen.sendChatMessages(FormatUtil.format(
							(String) ModManager.modtog.getSetting("hypixel_autostats_msg"),
							"kill", kills + "", "fk", finals + "", "bed", beds + ""));
				}
			}
		} catch (Exception ignored) {
		}
	}
}
