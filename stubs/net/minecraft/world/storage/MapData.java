// Stand-in for Minecraft's MapData: what a map item shows, stored in the world by name.
package net.minecraft.world.storage;

public class MapData {
    public final String mapName;

    public MapData(String mapName) {
        this.mapName = mapName;
    }
}
