// Stand-in for Dungeon Rooms' DungeonManager, which follows a dungeon run by its chat messages.
package io.github.quantizr.dungeonrooms.dungeons.catacombs;

import net.minecraft.util.IChatComponent;

/**
 * The client uses nothing this class learns, so the stand-in keeps nothing.
 */
public class DungeonManager {
    public void onChat(IChatComponent message) {
    }

    public void onTickStart() {
    }

    public void onWorldUnload() {
    }
}
