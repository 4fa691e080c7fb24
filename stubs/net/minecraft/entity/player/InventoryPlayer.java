// Stand-in for Minecraft's InventoryPlayer: 36 main slots (0 to 8 the hotbar) and 4 armor slots
// (0 boots to 3 helmet); slots 36 to 39 of getStackInSlot are the armor.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    /**
     * The selected hotbar slot, 0 to 8.
     */
    public int currentItem;

    public ItemStack getCurrentItem() {
        return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
    }

    public ItemStack armorItemInSlot(int slot) {
        return armorInventory[slot];
    }

    public ItemStack getStackInSlot(int index) {
        return index < mainInventory.length ? mainInventory[index] : armorInventory[index - mainInventory.length];
    }

    public void setInventorySlotContents(int index, ItemStack stack) {
        if (index < mainInventory.length) mainInventory[index] = stack;
        else armorInventory[index - mainInventory.length] = stack;
    }
}
