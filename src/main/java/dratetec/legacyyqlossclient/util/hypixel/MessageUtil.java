/*
 * Remembers who last sent the player a private message, whom the player last messaged, and who
 * last sent a party invite. It reads these from the click events attached to chat components
 * rather than from the text. The fields stay null until set, and clear() resets all three.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.event.ClickEvent;
import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class MessageUtil {
    public static String lastReceivedFrom = null;
    public static String lastSentTo = null;
    public static String lastPartyFrom = null;

    public static void clear() {
        lastReceivedFrom = null;
        lastSentTo = null;
        lastPartyFrom = null;
    }

    public static void onMessage(IChatComponent all, String msg) {
        try {
            if (!ModManager.modtog.getSettingOn("hypixel_On") || !ModManager.modtog.getSettingOn("autoreplace_On") || !HypixelLevelGet.isHypixel()) {
                return;
            }
            // Siblings are scanned in order, and the first party-accept or /msg click event ends
            // the scan.
            for (IChatComponent component : all.getSiblings()) {
                if (component.getChatStyle() != null) {
                    ClickEvent clickEvent = component.getChatStyle().getChatClickEvent();
                    if (clickEvent != null) {
                        String value = clickEvent.getValue().trim();
                        if (clickEvent.getAction() == ClickEvent.Action.RUN_COMMAND && value.startsWith("/party accept ")) {
                            // 14 is the length of "/party accept ", so "/party accept Steve"
                            // yields "Steve".
                            lastPartyFrom = value.substring(14);
                            return;
                        }
                        // 5 is the length of "/msg ". The plain text prefix "From " or "To "
                        // decides which field is set.
                        if (clickEvent.getAction() == ClickEvent.Action.SUGGEST_COMMAND && value.startsWith("/msg ")) {
                            if (msg.startsWith("From ")) {
                                lastReceivedFrom = value.substring(5);
                                return;
                            }
                            if (msg.startsWith("To ")) {
                                lastSentTo = value.substring(5);
                            }
                            // A /msg suggestion on a line with neither prefix still ends the scan
                            // without recording anything.
                            return;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
