// Stand-in for Minecraft's WorldProvider: which dimension a world is (0 the overworld, -1 the
// Nether, 1 the End).
package net.minecraft.world;

public abstract class WorldProvider {
    private final int dimensionId;

    protected WorldProvider(int dimensionId) {
        this.dimensionId = dimensionId;
    }

    /**
     * Any number gives a provider here, while Minecraft's gives null for a dimension other than
     * -1, 0 or 1.
     */
    public static WorldProvider getProviderForDimension(int dimension) {
        return new WorldProvider(dimension) {
        };
    }

    public int getDimensionId() {
        return dimensionId;
    }
}
