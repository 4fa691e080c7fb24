// Stand-in for Minecraft's DefaultVertexFormats: the vertex formats the drawing code uses.
package net.minecraft.client.renderer.vertex;

/**
 * Four formats only; Minecraft has more, with normals and lightmap.
 */
public class DefaultVertexFormats {
    public static final VertexFormat POSITION = new VertexFormat(false, false);
    public static final VertexFormat POSITION_COLOR = new VertexFormat(false, true);
    public static final VertexFormat POSITION_TEX = new VertexFormat(true, false);
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat(true, true);
}
