// Stand-in for Minecraft's NetworkPlayerInfo: one player in the server's tab list.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.https.impl.levelmethods.HypixelStats;

/**
 * Unlike the real class, this keeps no game mode or skin.
 */
public class NetworkPlayerInfo {
    private final GameProfile gameProfile;
    private final int responseTime;
    private final IChatComponent displayName;

    /**
     * The player, their ping in milliseconds, and the name the tab list shows (null: their name in
     * their team's format).
     */
    public NetworkPlayerInfo(GameProfile gameProfile, int responseTime, IChatComponent displayName) {
        this.gameProfile = gameProfile;
        this.responseTime = responseTime;
        this.displayName = displayName;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public IChatComponent getDisplayName() {
        return displayName;
    }

    /**
     * The player's Hypixel stats as the client has looked them up (the modified game's addition).
     */
    public HypixelStats getHypixelLevel() {
        return HypixelLevelGet.getHypixelLevel(this);
    }
}
