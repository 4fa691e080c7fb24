// Stand-in for Minecraft's WorldRenderer: collects vertices (position, texture coordinates,
// colour) between begin and the Tessellator's draw.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class WorldRenderer {
    private final List<double[]> vertices = new ArrayList<>();
    /**
     * Reused between vertices, so a part not set again keeps the last vertex's value, where
     * Minecraft needs each element of the format, in order.
     */
    private final double[] vertex = new double[9];
    private boolean isDrawing = false;
    private int drawMode;
    private VertexFormat vertexFormat;

    /**
     * Starts a shape drawn in the GL mode (GL_QUADS, GL_TRIANGLE_FAN, ...).
     */
    public void begin(int glMode, VertexFormat format) {
        if (isDrawing) throw new IllegalStateException("Already building!");
        isDrawing = true;
        drawMode = glMode;
        vertexFormat = format;
        vertices.clear();
    }

    public WorldRenderer pos(double x, double y, double z) {
        vertex[0] = x;
        vertex[1] = y;
        vertex[2] = z;
        return this;
    }

    public WorldRenderer tex(double u, double v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    public WorldRenderer color(float red, float green, float blue, float alpha) {
        vertex[5] = red;
        vertex[6] = green;
        vertex[7] = blue;
        vertex[8] = alpha;
        return this;
    }

    public void endVertex() {
        vertices.add(vertex.clone());
    }

    void finishDrawing() {
        if (!isDrawing) throw new IllegalStateException("Not building!");
        isDrawing = false;
    }

    int getDrawMode() {
        return drawMode;
    }

    VertexFormat getVertexFormat() {
        return vertexFormat;
    }

    /**
     * Each vertex: x, y, z, u, v, red, green, blue, alpha.
     */
    List<double[]> getVertices() {
        return vertices;
    }
}
