// Stand-in for Minecraft's Tessellator: draws what its WorldRenderer collected, in OpenGL's
// immediate mode.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();

    private final WorldRenderer worldRenderer = new WorldRenderer();

    public static Tessellator getInstance() {
        return INSTANCE;
    }

    public WorldRenderer getWorldRenderer() {
        return worldRenderer;
    }

    public void draw() {
        worldRenderer.finishDrawing();
        VertexFormat format = worldRenderer.getVertexFormat();
        // Vertex colours would stay as the current colour: it is put back afterwards.
        if (format.hasColor()) GL11.glPushAttrib(GL11.GL_CURRENT_BIT);
        GL11.glBegin(worldRenderer.getDrawMode());
        for (double[] v : worldRenderer.getVertices()) {
            if (format.hasTexture()) GL11.glTexCoord2d(v[3], v[4]);
            if (format.hasColor()) GL11.glColor4d(v[5], v[6], v[7], v[8]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        if (format.hasColor()) GL11.glPopAttrib();
        worldRenderer.getVertices().clear();
    }
}
