// Stand-in for Minecraft's Items: the kinds of item the client names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemBucketMilk;
import net.minecraft.item.ItemMap;

public class Items {
    public static final ItemBow bow = new ItemBow("bow");
    public static final Item bucket = new Item("bucket");
    public static final ItemMap filled_map = new ItemMap("filled_map");
    public static final ItemBucketMilk milk_bucket = new ItemBucketMilk("milk_bucket");
    public static final Item paper = new Item("paper");
}
