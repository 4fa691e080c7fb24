/*
 * Option holder for client-wide settings, registered under "general": the fallback language for
 * the client's own text and a network thread pool size.
 */
package dratetec.yqlossclient;

import dratetec.yqlossclient.option.ObjectWithOption;

public class GeneralOptions extends ObjectWithOption {
    /**
     * Language of the client's own entries when the game's language has none.
     */
    public String DefaultLanguage = "en_us";
    public long NetworkThreadPoolSize = 4;

    @Override
    public String getRegistryName() {
        return "general";
    }
}
