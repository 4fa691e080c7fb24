/*
 * Completes chat-box slash commands for Hypixel by cycling through a fixed, sorted command list.
 * The static block builds commandList from groups of aliases and suffixes, then sorts it. On the
 * first press, autoComplete stores the typed prefix in completeText; each press then moves
 * commandIndex to the next entry that starts with that prefix. stopComplete forgets both values,
 * so the next press starts again from whatever is typed.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiChat;

import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class AutoCompleteUtil {
	/**
	 * commandList holds every completion. commandNames holds only the aliases of the group being
	 * built and is refilled for each group.
	 */
	public static List<String> commandList = new ArrayList<>(),
			commandNames = new ArrayList<>();
	public static int commandIndex;
	public static String completeText;

	public static void clearNames() {
		commandNames.clear();
	}

	/**
	 * The bare alias with a trailing space, such as "/p ", also becomes a completion of its own.
	 */
	public static void addName(String commandName) {
		commandNames.add(commandName);
		commandList.add("/" + commandName + " ");
	}

	/**
	 * Each suffix is added once per alias of the current group. After addName("p") and
	 * addName("party"), addCommand("warp") adds both "/p warp" and "/party warp". Suffixes that
	 * end in a space leave room for an argument.
	 */
	public static void addCommand(String rest) {
		for (String commandName : commandNames) {
			commandList.add(String.format("/%s %s", commandName, rest));
		}
	}

	static {
		// clearNames resets only the aliases, so every group below appends to the same
		// commandList.
		clearNames();
		addName("p");
		addName("party");

		addCommand("accept ");
		addCommand("chat");
		addCommand("demote ");
		addCommand("disband");
		addCommand("help");
		addCommand("invite ");
		addCommand("kick ");
		addCommand("kickoffline");
		addCommand("leave");
		addCommand("list");
		addCommand("mute ");
		addCommand("poll ");
		addCommand("private");
		addCommand("promote ");
		addCommand("setting allinvite");
		addCommand("transfer ");
		addCommand("warp");

		clearNames();
		addName("f");
		addName("friend");

		addCommand("accept ");
		addCommand("add ");
		addCommand("best ");
		addCommand("deny ");
		addCommand("help");
		addCommand("list ");
		addCommand("nickname ");
		addCommand("notifications");
		addCommand("remove ");
		addCommand("removeall");
		addCommand("requests ");
		addCommand("toggle");

		clearNames();
		addName("g");
		addName("guild");

		addCommand("accept ");
		addCommand("chat");
		addCommand("confirm");
		addCommand("create ");
		addCommand("demote ");
		addCommand("disband");
		addCommand("discord ");
		addCommand("help");
		addCommand("history");
		addCommand("info");
		addCommand("invite ");
		addCommand("join ");
		addCommand("kick ");
		addCommand("leave");
		addCommand("log");
		addCommand("member ");
		addCommand("members");
		addCommand("menu");
		addCommand("motd ");
		addCommand("motd add ");
		addCommand("motd clear");
		addCommand("motd help");
		addCommand("motd list");
		addCommand("motd preview");
		addCommand("motd set ");
		addCommand("mute ");
		addCommand("mute everyone");
		addCommand("mypermissions");
		addCommand("notifications");
		addCommand("officerchat");
		addCommand("online");
		addCommand("onlinemode");
		addCommand("party");
		addCommand("permissions");
		addCommand("promote ");
		addCommand("quest");
		addCommand("rename ");
		addCommand("setrank ");
		addCommand("settings ");
		addCommand("slow");
		addCommand("tag ");
		addCommand("tagcolor ");
		addCommand("tagcolor gray");
		addCommand("tagcolor dark_aqua");
		addCommand("tagcolor dark_green");
		addCommand("tagcolor yellow");
		addCommand("tagcolor gold");
		addCommand("toggle");
		addCommand("top");
		addCommand("transfer ");
		addCommand("unmute ");
		addCommand("unmute everyone");

		clearNames();
		addName("nick");

		addCommand("reuse");
		addCommand("reset");
		addCommand("skin ");
		addCommand("skin reset");
		addCommand("skin hungryboy");
		addCommand("rank ");
		addCommand("rank none");
		addCommand("rank default");
		addCommand("rank vip");
		addCommand("rank vip+");
		addCommand("rank vip_plus");
		addCommand("rank mvp");
		addCommand("rank mvp+");
		addCommand("rank mvp_plus");
		addCommand("help setrandom");

		clearNames();
		addName("ch");
		addName("chat");

		addCommand("a");
		addCommand("all");
		addCommand("p");
		addCommand("party");
		addCommand("g");
		addCommand("guild");
		addCommand("o");
		addCommand("officer");
		addCommand("s");
		addCommand("staff");
		addCommand("skyblock");
		addCommand("coop");
		addCommand("skyblock-coop");

		clearNames();
		addName("play");

		addCommand("bedwars_");
		addCommand("bedwars_practice");
		addCommand("bedwars_eight_one");
		addCommand("bedwars_eight_two");
		addCommand("bedwars_four_three");
		addCommand("bedwars_four_four");
		addCommand("bedwars_two_four");
		addCommand("bedwars_castle");

		addCommand("bedwars_eight_two_voidless");
		addCommand("bedwars_four_four_voidless");
		addCommand("bedwars_eight_two_armed");
		addCommand("bedwars_four_four_armed");
		addCommand("bedwars_eight_two_swap");
		addCommand("bedwars_four_four_swap");
		addCommand("bedwars_eight_two_rush");
		addCommand("bedwars_four_four_rush");
		addCommand("bedwars_eight_two_ultimate");
		addCommand("bedwars_four_four_ultimate");
		addCommand("bedwars_eight_two_lucky");
		addCommand("bedwars_four_four_lucky");
		addCommand("bedwars_eight_two_underworld");
		addCommand("bedwars_four_four_underworld");

		addCommand("solo_");
		addCommand("solo_normal");
		addCommand("solo_insane");
		addCommand("teams_");
		addCommand("teams_normal");
		addCommand("teams_insane");

		clearNames();
		addName("l");
		addName("lobby");
		addName("hub");

		addCommand("main");
		addCommand("bw");
		addCommand("sw");
		addCommand("mm");
		addCommand("housing");
		addCommand("tnt");
		addCommand("arcade");
		addCommand("bb");
		addCommand("duel");
		addCommand("prototype");
		addCommand("uhc");
		addCommand("classic");
		addCommand("cops");
		addCommand("mw");
		addCommand("smash");
		addCommand("warlord");
		addCommand("bsg");

		clearNames();
		addName("report");

		addCommand("confirm");

		// Natural String order makes repeated presses walk the matches alphabetically. For
		// example, with prefix "/p ", "/p accept " comes before "/p chat".
		commandList.sort(Comparator.naturalOrder());
		commandIndex = 0;
		completeText = null;
	}

	public static boolean autoComplete(GuiChat guiChat) {
		try {
			if (ModManager.modtog.getSettingOn("hypixel_On") && ModManager.modtog.getSettingOn("hypixel_autocomplete") && HypixelLevelGet.isHypixel()) {
				String inputFieldText = guiChat.inputField.getText();
				if (inputFieldText.startsWith("/")) {
					// Completion needs more than a lone "/" and the cursor at the end of the text;
					// otherwise nothing changes and true is returned.
					if (!inputFieldText.equals("/") && guiChat.inputField.getCursorPosition() == inputFieldText.length()) {
						// The prefix is captured only on the first press. Later presses keep
						// matching that original text even though the field now holds a full
						// command, so "/p a" keeps cycling through entries that start with "/p a".
						if (completeText == null) {
							completeText = inputFieldText.toLowerCase();
						}
						// The scan starts one past the current index and wraps with the modulo,
						// stopping when it returns to the starting index, so it makes at most one
						// pass. If nothing matches, commandIndex ends where it began.
						int counter = commandIndex;
						commandIndex = (commandIndex + 1) % commandList.size();
						while (commandIndex != counter) {
							String command = commandList.get(commandIndex);
							// An entry equal to the prefix is skipped, so a typed "/p " moves on
							// to a longer command.
							if (command.startsWith(completeText) && !command.equals(completeText)) {
								guiChat.inputField.setText(command);
								// false reports that the field was filled in; true, including on
								// any exception, means no completion happened.
								return false;
							}
							commandIndex = (commandIndex + 1) % commandList.size();
						}
					}
				}
			}
			return true;
		} catch (Exception error) {
			return true;
		}
	}

	/**
	 * With completeText cleared, the next autoComplete takes the current field text as its prefix
	 * and scans from index 0.
	 */
	public static void stopComplete() {
		completeText = null;
		commandIndex = 0;
	}
}
