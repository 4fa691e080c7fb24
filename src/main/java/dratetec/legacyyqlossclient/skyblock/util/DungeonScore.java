/*
 * Tracks a dungeon run's estimated score and announces score milestones, one mob kill and low
 * server TPS. updateScore drives the work: at most once per 200 ms it fills the shared static
 * fields from the scoreboard (floor, clear percentage) and from the tab list (secrets, crypts,
 * deaths, rooms, puzzles). It then runs calculateScore, which combines them into min/max ranges.
 * Chat and entity-death hooks set the blood and mimic flags. resetScore clears only those flags
 * and the milestone flags; the reader methods refresh the other fields on each pass.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.util.ResourceLocation;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.yqlossclient.Client;

public class DungeonScore {
    /**
     * Time in epoch milliseconds of the last full refresh; updateScore reads and calculates again
     * only after more than 200 ms have passed.
     */
    public static long lastRefresh = 0;

    public static int numberFloor = 0;
    public static int totalFloor = 0;
    public static int currentScoreMin = 0;
    public static int currentScoreMax = 0;
    public static int exploreScoreMin = 0;
    public static int exploreScoreMax = 0;
    public static int skillScoreMin = 0;
    public static int skillScoreMax = 0;
    public static int bonusScoreMin = 0;
    public static int bonusScoreMax = 0;
    public static int teamDeaths = 0;
    public static int mimicStatus = 0; // 0: not found yet, 1: died
    public static int completedRooms = 0;
    public static int totalRooms = 0;
    public static int completedPuzzles = 0;
    public static int totalPuzzles = 0;
    public static double foundSecretPercentage = 0.0;
    public static double requiredSecretPercentage = 0.0;
    public static int killedCrypts = 0;
    public static int requiredCrypts = 5;
    public static int clearPercentage = 0;

    public static int bloodStatus = 0; // 0: not done, 1: done
    /**
     * Each milestone message and title fires at most once until resetScore clears these flags.
     */
    public static boolean sent270 = false;
    public static boolean sent300 = false;

    public static long lastSendTpsDrop = 0;

    public static void resetScore() {
        mimicStatus = 0;
        bloodStatus = 0;
        sent270 = false;
        sent300 = false;
    }

    public static void onChatMessage(String str) {
        if (!Locations.inDungeons()) {
            return;
        }
        // Strips section-sign colour codes so the comparison sees plain text.
        str = str.replaceAll("\\u00a7.", "").trim();
        if ("[BOSS] The Watcher: You have proven yourself. You may pass.".equals(str)) {
            bloodStatus = 1;
        }
    }

    public static void onEntityDeath(Entity entity) {
        try {
            // The kill check runs only on floor 6 and up, while no kill has been counted yet, and
            // only for zombies. Any exception below is swallowed.
            if (!Locations.inDungeons() || numberFloor < 6 || mimicStatus != 0 || !(entity instanceof EntityZombie)) {
                return;
            }
            if (((EntityZombie) entity).isChild()) {
                int emptySlots = 0;
                for(int i = 0; i < 4; i ++) {
                    if(((EntityZombie) entity).getCurrentArmor(i) == null) {
                        emptySlots ++;
                    }
                }
                // A child zombie with all four armour slots empty counts as the kill; mimicStatus
                // becomes 1, so later deaths are ignored.
                if(emptySlots == 4) {
                    mimicStatus = 1;
                    sendMessage("mimic");
                }
            }
        }catch ( Exception e){

        }

    }

    public static void readFromScoreboard() {
        // The floor is reset first, so it stays 0 if no catacombs line is found this pass.
        numberFloor = 0;
        totalFloor = 0;
        String line;
        for(int i=0;(line = HypixelLevelGet.getScoreboard(i)) != null;i++) {
            // Colour codes and other characters are removed, so "Cleared: 45%" becomes "Cleared:
            // 45". Part [1] then parses as 45.
            String str = line.replaceAll("\\u00a7.", "").replaceAll("[^A-z0-9 :().]", "").trim();
            if (str.contains("The Catacombs (")) {
                // "F5" gives floor 5. "M3" gives numberFloor 3 and totalFloor 10, so master floors
                // sit above the seven normal ones.
                str = str.split("\\(")[1].split("\\)")[0].toUpperCase();
                if (str.startsWith("F")) {
                    numberFloor = str.charAt(1) - '0';
                    totalFloor = numberFloor;
                } else if (str.startsWith("M")) {
                    numberFloor = str.charAt(1) - '0';
                    totalFloor = 7 + numberFloor;
                }
            }
            else if(str.contains("Cleared:")){
                clearPercentage = Integer.parseInt(str.split(" ")[1]);
                // Reading stops at the Cleared line, so a catacombs line below it is never seen.
                break;
            }
        }


    }

    public static void readFromTab() {
        // Only the puzzle count is reset. The other tab values keep their last parsed number when
        // a line is missing.
        completedPuzzles = 0;


        for (NetworkPlayerInfo info : Registry.mc.thePlayer.sendQueue.getPlayerInfoMap()) {
            String str = GuiPlayerTabOverlay.getPlayerName(info).replaceAll("\\u00a7.", "").trim();
            try {
                if (str.contains("Secrets Found:")) {
                    if (str.contains("%")) {
                        // "Secrets Found: 45.5%" splits into part [2] "45.5%"; dropping the last
                        // character gives 45.5. Lines without "%" are skipped.
                        str = str.split(" ")[2];
                        foundSecretPercentage = Double.parseDouble(str.substring(0, str.length() - 1));
                    }
                } else if (str.contains("Crypts:")) {
                    killedCrypts = Integer.parseInt(str.split(" ")[1]);
                } else if (str.contains("Team Deaths:")) {
                    teamDeaths = Integer.parseInt(str.split(" ")[2]);
                } else if (str.contains("Completed Rooms:")) {
                    completedRooms = Integer.parseInt(str.split(" ")[2]);
                } else if (str.contains("Puzzles:")) {
                    str = str.split(" ")[1];
                    // "Puzzles: (3)" gives "(3)"; trimming the brackets gives 3.
                    totalPuzzles = Integer.parseInt(str.substring(1,str.length()-1));
                } else if (str.contains("[\u2714]")) {
                    completedPuzzles++;
                }
            } catch (Exception e) {

            }
        }

    }

    public static void calculateScore() {
        // Calculate required secrets
        switch (totalFloor) {
            case 1:
                requiredSecretPercentage = 30.0;
                break;
            case 2:
                requiredSecretPercentage = 40.0;
                break;
            case 3:
                requiredSecretPercentage = 50.0;
                break;
            case 4:
                requiredSecretPercentage = 60.0;
                break;
            case 5:
                requiredSecretPercentage = 70.0;
                break;
            case 6:
                requiredSecretPercentage = 85.0;
                break;
            default:
                requiredSecretPercentage = 100.0;
                break;
        }

        // Calculate total rooms
        totalRooms = (clearPercentage == 0.0 || completedRooms == 0) ? 36 : (int)Math.round(completedRooms*100.0/clearPercentage);

        // Calculate explore score
        int minScore = 0, maxExtra = 0,extra = 0;
        // Room bonus
        if(clearPercentage != 100) extra ++;
        // An unfinished clear and an unfinished blood room each add one room to the count used
        // below.
        if(bloodStatus == 0) extra ++;
        // Secrets give up to 40. On floor 3 (50% required), 25% found gives 25*40/50 = 20.
        minScore += Math.min(40, (int)(foundSecretPercentage*40.0/requiredSecretPercentage));
        minScore += Math.min(60, (completedRooms + extra)*60/totalRooms);

        exploreScoreMin = minScore;
        exploreScoreMax = minScore + maxExtra;

        // Calculate skill score
        minScore = 0;
        maxExtra = 0;
        // With 18 rooms plus 2 extra out of 36, this gives 20 + 1600/36 = 20 + 44 = 64 by integer
        // division.
        minScore += 20 + (completedRooms + extra)*80/totalRooms;
        // Each unfinished puzzle costs 10 and each team death costs 2. A death adds one point to
        // the maximum only.
        minScore -= (totalPuzzles - completedPuzzles)*10;
        minScore -= teamDeaths*2;
        if(teamDeaths > 0) maxExtra ++;

        // Both skill values never drop below 20.
        skillScoreMin = Math.max(20, minScore);
        skillScoreMax = Math.max(20, minScore + maxExtra);

        // Calculate bonus score
        minScore = 0;
        maxExtra = 0;
        if(ModManager.moddif.getSettingOn("EZPZ")) {
            minScore += 10;
        }
        // Crypts count up to requiredCrypts, 5 by default.
        minScore += Math.min(killedCrypts, requiredCrypts);
        if(numberFloor >= 6) {
            // On floor 6 and up, an unseen kill leaves 2 points in the maximum only; once counted,
            // they move into the minimum.
            if (mimicStatus == 0) maxExtra += 2;
            else if (mimicStatus == 1) minScore += 2;
        }
        bonusScoreMin = minScore;
        bonusScoreMax = minScore + maxExtra;

        // Calculate final score
        currentScoreMin = exploreScoreMin + 100 + skillScoreMin + bonusScoreMin;
        currentScoreMax = exploreScoreMax + 100 + skillScoreMax + bonusScoreMax;
    }

    public static void updateScore() {
        try {
            if (Registry.mc.theWorld == null || !Locations.inDungeons()) {
                return;
            }
            long curT = System.currentTimeMillis();
            if (curT > lastRefresh + 200) {
                int preMin = currentScoreMin;

                readFromScoreboard();
                readFromTab();
                calculateScore();

                // The else-if means a refresh that crosses both 270 and 300 sends only the 300
                // message.
                if (currentScoreMin >= 300 && preMin < 300) {
                    if (!sent300) {
                        sendMessage("splus");
                        showTitle("splus");
                        sent300 = true;
                    }
                } else if (currentScoreMin >= 270 && preMin < 270) {
                    if (!sent270) {
                        sendMessage("s");
                        showTitle("s");
                        sent270 = true;
                    }
                }

                lastRefresh = curT;
            }
            // The TPS message is rate-limited by the delay setting in milliseconds, and it is sent
            // only while the measured TPS is ready and below the threshold setting.
            if (curT - lastSendTpsDrop > (int) ModManager.moddif.getSetting("delay_tpsdrop") && Client.CLIENT.clientCommandManager.ticksPerSecondCommand.isTPSReady() && Client.CLIENT.clientCommandManager.ticksPerSecondCommand.getServerTPS() < (double) ModManager.moddif.getSetting("threshold_tpsdrop")) {
                lastSendTpsDrop = curT;
                sendMessage("tpsdrop");
            }
        } catch (Exception ex) {
            // Any failure during the update shows as -1 in both score fields.
            currentScoreMin = -1;
            currentScoreMax = -1;
        }
    }

    public static void showTitle(String name) {
        // Both settings are looked up by name, such as "title_s" or "sound_splus". An empty string
        // turns that effect off.
        String title = (String) ModManager.moddif.getSetting("title_" + name);
        String sound = (String) ModManager.moddif.getSetting("sound_" + name);
        if (!title.isEmpty()) {
            // The first call clears any current title. The second sets fade-in 0, stay 20 ticks
            // and fade-out 0. The third shows the text in bold red.
            Registry.mc.ingameGUI.displayTitle(null, null, -1, -1, -1);
            Registry.mc.ingameGUI.displayTitle(null, null, 0, 20, 0);
            Registry.mc.ingameGUI.displayTitle("§c§l" + title, null, 0, 20, 0);
        }
        if (!sound.isEmpty()) {
            // The sound setting has the form "name:pitch". Part [0] is the resource, and part [1]
            // is parsed as the pitch; the volume is fixed at 1000 at the player's position.
            String[] parts = sound.split(":");
            Registry.mc.getSoundHandler().playSound(new PositionedSoundRecord(new ResourceLocation(parts[0]), 1000, Float.parseFloat(parts[1]), (float) Registry.mc.thePlayer.posX, (float) Registry.mc.thePlayer.posY, (float) Registry.mc.thePlayer.posZ));
        }
    }

    public static void sendMessage(String name) {
        String msg = (String) ModManager.moddif.getSetting("message_" + name);
        // An empty message setting means nothing is sent.
        if (msg.isEmpty()) return;
        GuiChat.sendChatMessages(msg);
    }
}
