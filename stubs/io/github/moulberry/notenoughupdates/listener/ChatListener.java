// Stand-in for NotEnoughUpdates' ChatListener, its handler of chat from the server.
package io.github.moulberry.notenoughupdates.listener;

import net.minecraft.util.IChatComponent;

/**
 * NEU's chat features are not part of the stand-in; the client reads nothing back from here.
 */
public class ChatListener {
    public void onGuiChat(IChatComponent message) {
    }
}
