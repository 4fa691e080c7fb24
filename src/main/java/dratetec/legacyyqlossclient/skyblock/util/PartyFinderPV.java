/*
 * Watches chat for a Party Finder join message and answers it with a local chat line that carries
 * a .pv command for the player who joined.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.util.GameChat;

public class PartyFinderPV {
    public static void onChatMessage(IChatComponent message) {
        try {
            String text = message.getUnformattedText().replaceAll("\\u00a7.", "").trim();
            if (text.matches("Party Finder > [A-Za-z0-9_]{1,16} joined the dungeon group! \\((Archer|Mage|Tank|Berserk|Healer) Level \\d+\\)")) {
                // Once formatting codes are stripped, the fourth space-separated word is the name:
                // Party, Finder, >, then the player.
                String name = text.split(" ")[3];
                GameChat.send("&u{.pv " + name + "}&6&l>>> Click here to view &b" + name + "&6&l's profile <<<");
            }
        } catch (Exception ignore) {
        }
    }
}
