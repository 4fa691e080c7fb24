// Stand-in for Minecraft's EntityLiving: a mob, with the armor it wears.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    /**
     * Slot 0 is the held item, 1 to 4 the armor from boots to helmet.
     */
    private final ItemStack[] equipment = new ItemStack[5];

    public EntityLiving(World world) {
        super(world);
    }

    /**
     * The armor in the slot, 0 (boots) to 3 (helmet), or null.
     */
    public ItemStack getCurrentArmor(int slot) {
        return equipment[slot + 1];
    }

    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        equipment[slot] = stack;
    }
}
