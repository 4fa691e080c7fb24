// Stand-in for Minecraft's Session: the signed-in user (offline here: no sign-in service).
package net.minecraft.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class Session {
    private final String username;
    private final String playerID;
    private final String token;

    public Session(String username, String playerID, String token) {
        this.username = username;
        this.playerID = playerID;
        this.token = token;
    }

    /**
     * An offline user, with the name-derived id offline play uses.
     */
    public static Session offline(String username) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
        return new Session(username, id.toString().replace("-", ""), "0");
    }

    public String getUsername() {
        return username;
    }

    public String getPlayerID() {
        return playerID;
    }

    public String getToken() {
        return token;
    }

    public GameProfile getProfile() {
        // A player id that is not a UUID throws here, while Minecraft's getProfile then gives a
        // profile with a null id.
        String id = playerID.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
        return new GameProfile(UUID.fromString(id), username);
    }
}
