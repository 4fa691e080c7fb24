/*
 * Keeps a shared table of named block positions and draws each one as floating text every render
 * frame. While the player is in the Crystal Hollows it adds a fixed Crystal-Nucleus entry, and
 * when the world unloads it empties the table. Each method here touches the map only while holding
 * the map's own lock, so tick, render and command code can share it. The savedPos and waypointID
 * statics are reset together with the map on unload.
 */
package dratetec.legacyyqlossclient.skyblock.waypoint;

import io.github.quantizr.dungeonrooms.utils.WaypointUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.BlockPos;

import dratetec.legacyyqlossclient.skyblock.util.Locations;
import dratetec.legacyyqlossclient.util.GameChat;

public class Waypoint {
    public static final String CRYSTAL_NUCLEUS = "Crystal-Nucleus";
    /**
     * Keys are display names, so putting a name that is already present replaces its position
     * instead of adding a second marker.
     */
    public static final Map<String, BlockPos> waypoints = new HashMap<>();
    public static BlockPos savedPos = null;
    public static int waypointID = 0;

    public static void removeWaypoint(String namePattern) {
        synchronized (waypoints) {
            // A null pattern clears everything and restarts numbering, so the next generated name
            // is "Waypoint#1" again.
            if (namePattern == null) {
                waypoints.clear();
                waypointID = 0;
            } else {
                // String.matches needs the regex to match the whole name: "Waypoint#.*" removes
                // every generated entry, while "Waypoint" alone removes none of them.
                waypoints.keySet().removeIf(name -> name.matches(namePattern));
            }
        }
    }

    public static String newName() {
        // Pre-increment, so the first call after a reset returns "Waypoint#1".
        return "Waypoint#" + (++waypointID);
    }

    public static void addWaypoint(String posName, BlockPos pos) {
        synchronized (waypoints) {
            if (posName == null) {
                posName = newName();
            }
            // A null position falls back to savedPos; if that is also null, the player only gets a
            // chat message and nothing is stored.
            if (pos == null) {
                pos = savedPos;
            }
            if (pos == null) {
                GameChat.send("&cNo coords saved!");
            } else {
                waypoints.put(posName, pos);
            }
        }
    }

    public static void onTick() {
        if (Locations.inCrystalHollows()) {
            synchronized (waypoints) {
                // Adds the entry only when it is missing, so running on every tick never
                // overwrites an entry that already has this name.
                if (!waypoints.containsKey(CRYSTAL_NUCLEUS)) {
                    waypoints.put(CRYSTAL_NUCLEUS, new BlockPos(512, 100, 512));
                }
            }
        }
    }

    public static void onRender(float partialTicks) {
        synchronized (waypoints) {
            for (Map.Entry<String, BlockPos> waypoint : waypoints.entrySet()) {
                WaypointUtils.renderWaypointText(waypoint.getKey(), waypoint.getValue(), partialTicks);
            }
        }
    }

    public static void onUnloadWorld() {
        synchronized (waypoints) {
            waypoints.clear();
            savedPos = null;
            waypointID = 0;
        }
    }
}
