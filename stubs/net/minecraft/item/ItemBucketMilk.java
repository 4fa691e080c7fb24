// Stand-in for Minecraft's ItemBucketMilk: drunk while used, for 32 ticks.
package net.minecraft.item;

public class ItemBucketMilk extends Item {
    public ItemBucketMilk(String name) {
        super(name);
    }

    @Override
    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.DRINK;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 32;
    }
}
