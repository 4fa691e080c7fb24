/*
 * Keeps a list of party member names parsed from the lines of Hypixel's party listing. The listing
 * header and the not-in-party messages clear the list. The leader, moderator and member lines add
 * the names they contain. Nothing changes outside Hypixel or with the setting off.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import java.util.ArrayList;
import java.util.List;

import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class PartyUtil {
    public static List<String> partyMembers = new ArrayList<>();

    public static void addToMember(String name) {
        // Accepts only 1 to 16 name characters and skips duplicates, so leftover rank tags or
        // symbols are dropped.
        if (name.matches("[A-Za-z0-9_]{1,16}") && !partyMembers.contains(name)) {
            partyMembers.add(name);
        }
    }

    public static void addToMembers(String part) {
        // For example "[MVP+] Steve ● [VIP] Alex ●" becomes "Steve  Alex", which splits into Steve
        // and Alex.
        part = part.replaceAll("(\\[.*?])|\\u25cf", "").trim();
        for (String member : part.split("\\s+")) {
            addToMember(member);
        }
    }

    public static void onMessage(String msg0) {
        try {
            if (HypixelLevelGet.isHypixel() && ModManager.modtog.getSettingOn("hypixel_On")) {
                if (msg0.startsWith("Party Members (")) {
                    partyMembers.clear();
                } else if (msg0.startsWith("Party Leader: ")) {
                    // Each substring offset is the length of its prefix: 14, 18 and 15.
                    addToMembers(msg0.substring(14));
                } else if (msg0.startsWith("Party Moderators: ")) {
                    addToMembers(msg0.substring(18));
                } else if (msg0.startsWith("Party Members: ")) {
                    addToMembers(msg0.substring(15));
                } else if ("You are not currently in a party.".equals(msg0)) {
                    partyMembers.clear();
                } else if ("你当前不在组队中。".equals(msg0)) {
                    partyMembers.clear();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
