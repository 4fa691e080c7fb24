// Stand-in for Minecraft's BlockPane: a thin pane block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockPane extends Block {
    public BlockPane(String name, Material material) {
        super(name, material);
    }
}
