// Stand-in for Minecraft's BlockPos: the position of one block.
package net.minecraft.util;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /**
     * The block that contains the point: each coordinate is floored, so -0.5 gives -1.
     */
    public BlockPos(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
