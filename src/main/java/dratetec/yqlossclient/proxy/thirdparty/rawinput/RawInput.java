/*
 * Stub for raw mouse input that only reports that there is nothing to rescan.
 */
package dratetec.yqlossclient.proxy.thirdparty.rawinput;

import dratetec.yqlossclient.Client;

/**
 * Raw mouse input. This build has no raw input device: the game reads the mouse through its own
 * input only, so there is nothing to rescan.
 */
public class RawInput {
    /**
     * Rescans nothing and says so, in the log and in chat.
     */
    public static void rescanMouse() {
        Client.info("Raw input: no raw input device, nothing to rescan");
        // Chat is reached only once Client.CLIENT is set, while the log line is written either
        // way.
        if (Client.CLIENT != null) {
            Client.CLIENT.game.chat().printMessage("§7No raw input device: nothing to rescan.");
        }
    }
}
