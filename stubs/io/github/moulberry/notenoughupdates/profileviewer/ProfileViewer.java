// Stand-in for NotEnoughUpdates' ProfileViewer: looks up a player's SkyBlock profile by name.
package io.github.moulberry.notenoughupdates.profileviewer;

import java.util.function.Consumer;
import java.util.regex.Pattern;

public class ProfileViewer {
    private static final Pattern PLAYER_NAME = Pattern.compile("\\w{1,16}");

    /**
     * Calls back with the profile of that player, or with null when the text cannot be a player
     * name (1 to 16 letters, digits or underscores).
     */
    public void getProfileByName(String name, Consumer<Profile> callback) {
        callback.accept(name != null && PLAYER_NAME.matcher(name).matches() ? new Profile(name) : null);
    }

    public static class Profile {
        final String name;

        Profile(String name) {
            this.name = name;
        }

        /**
         * NEU drops the profile data it fetched so it is fetched again; the stand-in fetches none.
         */
        public void resetCache() {
        }
    }
}
