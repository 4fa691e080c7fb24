// Stand-in for Dungeon Rooms' RoomDetection, which works out the dungeon room the player is in.
package io.github.quantizr.dungeonrooms.dungeons.catacombs;

/**
 * The stand-in has no room data to match against, and the client reads no room from it.
 */
public class RoomDetection {
    public void onTickStart() {
    }
}
