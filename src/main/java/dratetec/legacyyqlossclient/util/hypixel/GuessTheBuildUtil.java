/*
 * Sends a Guess The Build guess to chat: the theme is trimmed and each run of whitespace becomes
 * one space, so "  ice   cream " goes out as "ice cream", and an empty result sends nothing.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.client.gui.GuiScreen;

/**
 * Guess The Build: a guess is the theme typed into chat.
 */
public class GuessTheBuildUtil {
	/**
	 * Sends the guess as a chat message. ".guess" passes its one argument with commas turned
	 * into spaces, so ".guess ice,cream" guesses "ice cream". A blank guess sends nothing.
	 */
	public static void guess(String theme) {
		String text = theme.trim().replaceAll("\\s+", " ");
		if (!text.isEmpty()) {
			GuiScreen.sendChatMessage(text, false);
		}
	}
}
