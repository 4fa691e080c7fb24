// Stand-in for NotEnoughUpdates' SBInfo: where in SkyBlock the player is.
package io.github.moulberry.notenoughupdates.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.IChatComponent;

/**
 * The location is the "mode" of the last /locraw reply seen in chat (e.g. "dungeon",
 * "crystal_hollows"), and null until one arrives in the current world.
 */
public class SBInfo {
    private String location = null;

    public String getLocation() {
        return location;
    }

    /**
     * A /locraw reply is one line of JSON with a "server" field. It is read and hidden (true);
     * any other message is left alone (false).
     */
    public boolean onChatMessage(IChatComponent message) {
        String text = message.getUnformattedText().replaceAll("\u00a7.", "").trim();
        if (!text.startsWith("{") || !text.endsWith("}")) return false;
        try {
            JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
            if (!reply.has("server")) return false;
            JsonElement mode = reply.get("mode");
            location = mode == null ? null : mode.getAsString();
            return true;
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            return false;
        }
    }

    /**
     * NEU reads the title of an opened chest here; nothing in the client asks for it.
     */
    public void onGuiOpen(GuiScreen screen) {
    }

    public void onWorldLoad() {
        location = null;
    }

    public void onWorldUnload() {
        location = null;
    }
}
