// Stand-in for Minecraft's Chunk: a 16 x 256 x 16 column of blocks, air until set. An empty
// chunk stands for one that is not loaded.
package net.minecraft.world.chunk;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class Chunk {
    public final int xPosition;
    public final int zPosition;
    private final boolean empty;
    private final Block[] blocks = new Block[16 * 256 * 16];

    public Chunk(int x, int z, boolean empty) {
        this.xPosition = x;
        this.zPosition = z;
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * The block at chunk-local x and z (0 to 15) and y (0 to 255).
     */
    public Block getBlock(int x, int y, int z) {
        if (y < 0 || y > 255) return Blocks.air;
        Block block = blocks[(y * 16 + z) * 16 + x];
        return block == null ? Blocks.air : block;
    }

    public void setBlock(int x, int y, int z, Block block) {
        if (!empty && y >= 0 && y <= 255) blocks[(y * 16 + z) * 16 + x] = block;
    }
}
