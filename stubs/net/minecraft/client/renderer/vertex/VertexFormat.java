// Stand-in for Minecraft's VertexFormat: what each vertex carries besides its position.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final boolean hasTexture;
    private final boolean hasColor;

    public VertexFormat(boolean hasTexture, boolean hasColor) {
        this.hasTexture = hasTexture;
        this.hasColor = hasColor;
    }

    public boolean hasTexture() {
        return hasTexture;
    }

    public boolean hasColor() {
        return hasColor;
    }
}
