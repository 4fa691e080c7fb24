// Stand-in for Minecraft's BlockStainedGlassPane: a coloured glass pane (the colour is the
// stack's damage value).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockStainedGlassPane extends BlockPane {
    public BlockStainedGlassPane(String name) {
        super(name, Material.glass);
    }
}
