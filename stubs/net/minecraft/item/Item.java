// Stand-in for Minecraft's Item: one kind of item. Its display name is the translation of
// "<unlocalized name>.name", e.g. "item.bow.name".
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;

public class Item {
    private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();
    private static final Map<String, Item> BY_NAME = new HashMap<>();

    static {
        // The game's own items are made first, as the game's start does, so that asking for one
        // by name gives that one.
        try {
            Class.forName("net.minecraft.init.Items");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final String name;
    private final String unlocalizedName;
    private int maxDamage;

    /**
     * An item named "item.<name>".
     */
    public Item(String name) {
        this.name = name;
        this.unlocalizedName = "item." + name;
        register(this);
    }

    private Item(Block block) {
        this.name = block.getUnlocalizedName().substring("tile.".length());
        this.unlocalizedName = block.getUnlocalizedName();
        register(this);
    }

    private static synchronized void register(Item item) {
        BY_NAME.putIfAbsent(item.name, item);
    }

    /**
     * The item with the id "minecraft:<name>"; the stand-in has an item for every name asked.
     */
    public static synchronized Item getByNameOrId(String id) {
        // Minecraft gives null for an unknown name and tries a numeric id, where this stub makes a
        // new item.
        Item item = BY_NAME.get(id.replaceFirst("^minecraft:", ""));
        return item != null ? item : new Item(id.replaceFirst("^minecraft:", ""));
    }

    public Item setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public String getRegistryName() {
        return "minecraft:" + name;
    }

    /**
     * The item form of a block, the same item each time.
     */
    public static synchronized Item getItemFromBlock(Block block) {
        return BLOCK_ITEMS.computeIfAbsent(block, Item::new);
    }

    public String getUnlocalizedName() {
        return unlocalizedName;
    }

    public String getItemStackDisplayName(ItemStack stack) {
        return I18n.format(unlocalizedName + ".name").trim();
    }

    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.NONE;
    }

    /**
     * How many ticks the item can be used for; 0 when it cannot be used.
     */
    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    @Override
    public String toString() {
        return unlocalizedName;
    }
}
