// Stand-in for the Dungeon Rooms mod's main class.
package io.github.quantizr.dungeonrooms;

/**
 * The room handlers (DungeonManager, RoomDetection, Waypoints) are made and called by the client
 * itself, so this class has nothing of its own to set up or to tick.
 */
public class DungeonRooms {
    public void init() {
    }

    public void onTickStart() {
    }
}
