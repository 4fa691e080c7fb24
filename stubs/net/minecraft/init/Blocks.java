// Stand-in for Minecraft's Blocks: the kinds of block the client names.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStainedGlassPane;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block air = new Block("air", Material.air);
    public static final Block water = new Block("water", Material.water);
    public static final Block stained_glass = new Block("stained_glass", Material.glass);
    public static final BlockStainedGlassPane stained_glass_pane = new BlockStainedGlassPane("stained_glass_pane");
}
