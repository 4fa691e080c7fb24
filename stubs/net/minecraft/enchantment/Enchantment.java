// Stand-in for Minecraft's Enchantment: the enchantments the client names, with their ids.
package net.minecraft.enchantment;

public class Enchantment {
    public static final Enchantment protection = new Enchantment(0);
    public static final Enchantment unbreaking = new Enchantment(34);
    public static final Enchantment infinity = new Enchantment(51);

    /**
     * The id stored in an item's "ench" list.
     */
    public final int effectId;

    private Enchantment(int effectId) {
        this.effectId = effectId;
    }
}
