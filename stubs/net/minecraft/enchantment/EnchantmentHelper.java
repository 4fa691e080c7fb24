// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    /**
     * The level of the enchantment with this id on the stack (from its "ench" list of {id, lvl}
     * compounds), or 0 when the stack is null or does not have it.
     */
    public static int getEnchantmentLevel(int enchantmentId, ItemStack stack) {
        if (stack == null || stack.getTagCompound() == null) return 0;
        NBTTagList enchantments = stack.getTagCompound().getTagList("ench", 10);
        for (int i = 0; i < enchantments.tagCount(); i++) {
            NBTTagCompound enchantment = enchantments.getCompoundTagAt(i);
            if (enchantment.getShort("id") == enchantmentId) return enchantment.getShort("lvl");
        }
        return 0;
    }
}
