// Stand-in for Minecraft's ItemBow: drawn while used, for up to an hour (72000 ticks).
package net.minecraft.item;

public class ItemBow extends Item {
    public ItemBow(String name) {
        super(name);
    }

    @Override
    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.BOW;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 72000;
    }
}
