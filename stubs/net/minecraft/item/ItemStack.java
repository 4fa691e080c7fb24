// Stand-in for Minecraft's ItemStack: a number of one item, with a damage value and an optional
// NBT tag ("display" holds the custom "Name" and the "Lore" lines, "ench" the enchantments).
// The fields marked below are the modified game's additions, cached on the stack by the client.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import dratetec.legacyyqlossclient.Registry;

public final class ItemStack {
    public int stackSize;
    private final Item item;
    private final int itemDamage;
    private NBTTagCompound stackTagCompound;

    // The modified game's additions.
    public boolean loadedOverride;
    public boolean isF7Terminal;
    public String countOverride;
    public String infoOverride;
    public float[] colorRGB1;
    public float[] colorRGB2;
    public boolean showRGB;

    public ItemStack(Item item, int amount, int damage) {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = damage;
    }

    public ItemStack(Block block, int amount, int damage) {
        this(Item.getItemFromBlock(block), amount, damage);
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) copy.stackTagCompound = (NBTTagCompound) stackTagCompound.copy();
        return copy;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.setString("id", item.getRegistryName());
        nbt.setByte("Count", (byte) stackSize);
        nbt.setShort("Damage", (short) itemDamage);
        if (stackTagCompound != null) nbt.setTag("tag", stackTagCompound.copy());
        return nbt;
    }

    /**
     * The stack an item NBT describes, or null without an id.
     */
    public static ItemStack loadItemStackFromNBT(NBTTagCompound nbt) {
        if (nbt.getString("id").isEmpty()) return null;
        ItemStack stack = new ItemStack(Item.getByNameOrId(nbt.getString("id")), nbt.getByte("Count"), nbt.getShort("Damage"));
        if (nbt.hasKey("tag")) stack.stackTagCompound = (NBTTagCompound) nbt.getCompoundTag("tag").copy();
        return stack;
    }

    public boolean isItemStackDamageable() {
        // Ignores the Unbreakable tag, which in Minecraft makes the stack undamageable.
        return item.getMaxDamage() > 0;
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    public Item getItem() {
        return item;
    }

    public int getItemDamage() {
        return itemDamage;
    }

    /**
     * The stack's tag, or null when it has none.
     */
    public NBTTagCompound getTagCompound() {
        return stackTagCompound;
    }

    public void setTagCompound(NBTTagCompound tag) {
        this.stackTagCompound = tag;
    }

    public EnumAction getItemUseAction() {
        return item.getItemUseAction(this);
    }

    public int getMaxItemUseDuration() {
        return item.getMaxItemUseDuration(this);
    }

    /**
     * The custom name in display/Name when there is one, else the item's own name.
     */
    public String getDisplayName() {
        if (stackTagCompound != null) {
            NBTTagCompound display = stackTagCompound.getCompoundTag("display");
            if (display.getTag("Name") instanceof NBTTagString) return display.getString("Name");
        }
        return item.getItemStackDisplayName(this);
    }

    /**
     * Gives the stack a custom name (display/Name).
     */
    public ItemStack setStackDisplayName(String name) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        stackTagCompound.getOrCreateCompoundTag("display").setString("Name", name);
        return this;
    }

    /**
     * Adds {id, lvl} to the stack's "ench" list.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        if (!(stackTagCompound.getTag("ench") instanceof NBTTagList)) stackTagCompound.setTag("ench", new NBTTagList());
        NBTTagCompound entry = new NBTTagCompound();
        entry.setShort("id", (short) enchantment.effectId);
        entry.setShort("lvl", (short) level);
        stackTagCompound.getTagList("ench", 10).appendTag(entry);
    }

    /**
     * The tooltip lines: the display name, then each line of display/Lore. The two flags (advanced
     * tooltips, and the modified game's third flag) change nothing here.
     */
    public List<String> getTooltip(EntityPlayer player, boolean advanced, boolean third) {
        // Minecraft's tooltip also lists enchantments and attribute modifiers, colours the lines
        // and, when advanced, adds the item id and durability.
        List<String> lines = new ArrayList<>();
        lines.add(getDisplayName());
        if (stackTagCompound != null) {
            NBTTagList lore = stackTagCompound.getCompoundTag("display").getTagList("Lore", 8);
            for (int i = 0; i < lore.tagCount(); i++) lines.add(lore.getStringTagAt(i));
        }
        // HOOK the tooltip's lines, which the mods may add to
        Registry.eventItemTooltip(this, lines);
        return lines;
    }

    @Override
    public String toString() {
        return stackSize + "x" + item.getUnlocalizedName() + "@" + itemDamage;
    }
}
