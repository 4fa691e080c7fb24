// Stand-in for Minecraft's ItemMap: a filled map; its damage value is the map's number.
package net.minecraft.item;

import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class ItemMap extends ItemMapBase {
    public ItemMap(String name) {
        super(name);
    }

    /**
     * The world's data for map "map_<damage>", or null while the world has none.
     */
    public MapData getMapData(ItemStack stack, World world) {
        return world.loadItemData("map_" + stack.getItemDamage());
    }
}
