// Stand-in for Minecraft's EnumParticleTypes: the kinds of particle.
package net.minecraft.util;

public enum EnumParticleTypes {
    /**
     * Minecraft's enum has many more types.
     */
    ENCHANTMENT_TABLE
}
