// Stand-in for Minecraft's Material: what a block is made of.
package net.minecraft.block.material;

public class Material {
    public static final Material air = new Material("air");
    public static final Material water = new Material("water");
    public static final Material glass = new Material("glass");

    private final String name;

    private Material(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
