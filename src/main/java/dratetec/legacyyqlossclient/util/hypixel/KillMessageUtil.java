/*
 * Reacts to kill lines in Hypixel chat. It strips § codes, checks the line against a pattern built
 * around the local player's name, and sorts it as kill, fk (final kill) or glory (a final kill
 * carrying a # number). It then sends the chat template configured for that type and plays the
 * configured kill effect on the named player. All of this runs only in game mode 0 or 2 with the
 * matching settings enabled, and exceptions are swallowed.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.FormatUtil;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class KillMessageUtil {
    public static void onMessage(String msg0) {
        String plain = msg0.replaceAll("§.", "");
        try {
            if (HypixelLevelGet.isHypixel()) {
                HypixelLevelGet.loadGameMode();
                // The plain text must match the name pattern, and the raw text must still contain
                // §7, so lines without that colour code are skipped.
                if ((HypixelLevelGet.gameMode == 0 || HypixelLevelGet.gameMode == 2) && plain.matches(getRegex()) && msg0.contains("§7")) {
                    // Commas are removed so a grouped number after # reads as digits only, e.g.
                    // "1,234" becomes "1234".
                    plain = plain.replaceAll(",", "");
                    String type = "kill";
                    String time = "";
                    if (plain.endsWith(" FINAL KILL!") || plain.endsWith(" 最终击杀！")) {
                        if (plain.contains("#")) {
                            type = "glory";
                            // For example "... #12 FINAL KILL!" splits at # into "12 FINAL KILL!",
                            // and splitting that on non-digits leaves "12".
                            time = plain.split("#")[1].split("\\D+")[0];
                        } else {
                            type = "fk";
                        }
                    }
                    // The first run of word characters in the line becomes the name used for both
                    // the message and the effect lookup.
                    String name = plain.split("\\W+")[0];
                    if (ModManager.modtog.getSettingOn("hypixel_On")) {
                        if (ModManager.modtog.getSettingOn("hypixel_killmsg")) {
                            // The template key ends in the type (kill, fk or glory); the number
                            // placeholder is empty unless the type is glory.
                            GuiScreen.sendChatMessages(FormatUtil.format((String) ModManager.modtog.getSetting("hypixel_killmsg_" + type), "name", name, "number", time));
                        }
                        if (ModManager.modtog.getSettingOn("hypixel_killeff")) {
                            EntityPlayer entityplayer = Registry.mc.theWorld.getPlayerEntityByName(name);
                            if (entityplayer != null) {
                                KillEffectUtil.display(entityplayer, ((Integer) ModManager.modtog.getSetting("hypixel_killeff_" + type)).intValue());
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static String getRegex() {
        return getRegexFor(NickHiderUtil.getNameRegex());
    }

    /**
     * Requires at least one allowed character, then a non-name character, the given name, a
     * non-name character, and only allowed characters to the end. The name must therefore stand as
     * a whole word and cannot open the line. Lines containing any excluded punctuation, such as a
     * colon, never match.
     */
    public static String getRegexFor(String name) {
        String notPre = "[^\"$%&()*+/:;<=>?@\\[\\\\\\]\\^`\\{\\|}~\\n]";
        String notName = "[^A-Za-z0-9_]";
        return "^" + notPre + "+" + notName + name + notName + notPre + "*$";
    }
}
