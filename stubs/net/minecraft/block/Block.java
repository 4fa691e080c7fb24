// Stand-in for Minecraft's Block: one kind of block, with its name and material.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;

public class Block {
    private static final Map<String, Block> BY_NAME = new HashMap<>();

    private final String name;
    private final Material material;

    public Block(String name, Material material) {
        this.name = name;
        this.material = material;
        synchronized (BY_NAME) {
            BY_NAME.putIfAbsent(name, this);
        }
    }

    /**
     * The block named "stone" or "minecraft:stone", or null when there is none.
     */
    public static Block getBlockFromName(String name) {
        // The game's own blocks (Blocks) are named once they are loaded.
        Blocks.air.getMaterial();
        synchronized (BY_NAME) {
            // A numeric id such as "1" gives null in this stub, unlike Minecraft, which also looks
            // blocks up by numeric id.
            return BY_NAME.get(name.replaceFirst("^minecraft:", ""));
        }
    }

    public Material getMaterial() {
        return material;
    }

    public String getUnlocalizedName() {
        return "tile." + name;
    }

    @Override
    public String toString() {
        return name;
    }
}
