// Stand-in for Minecraft's ItemMapBase: an item showing a map.
package net.minecraft.item;

public class ItemMapBase extends Item {
    public ItemMapBase(String name) {
        super(name);
    }
}
