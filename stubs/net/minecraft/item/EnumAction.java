// Stand-in for Minecraft's EnumAction: what using (holding right click with) an item does.
package net.minecraft.item;

/**
 * Lacks EAT and BLOCK.
 */
public enum EnumAction {
    NONE,
    DRINK,
    BOW
}
