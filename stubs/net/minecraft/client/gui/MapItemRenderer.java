// Stand-in for Minecraft's MapItemRenderer: draws a map, 128 by 128 from the origin. The
// stand-in's maps hold no colours, so the map is drawn as a plain square in the current colour; it
// keeps the names of the maps drawn in the current frame (for the console's "screen").
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.world.storage.MapData;

import org.lwjgl.opengl.GL11;

public class MapItemRenderer {
    private final List<String> drawn = new CopyOnWriteArrayList<>();
    private final List<String> lastFrame = new CopyOnWriteArrayList<>();

    /**
     * The noOverlayRendering argument is ignored in this stub and no colours are drawn, unlike the
     * game, which draws the map's colours from a texture and, when that argument is true, draws
     * fewer of the markers over the map.
     */
    public void renderMap(MapData mapData, boolean noOverlayRendering) {
        drawn.add(mapData.mapName);
        Tessellator tessellator = Tessellator.getInstance();
        WorldRenderer worldRenderer = tessellator.getWorldRenderer();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        worldRenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        worldRenderer.pos(0.0D, 128.0D, -0.01D).endVertex();
        worldRenderer.pos(128.0D, 128.0D, -0.01D).endVertex();
        worldRenderer.pos(128.0D, 0.0D, -0.01D).endVertex();
        worldRenderer.pos(0.0D, 0.0D, -0.01D).endVertex();
        tessellator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Called by the game when a frame ends.
     */
    public void endFrame() {
        lastFrame.clear();
        lastFrame.addAll(drawn);
        drawn.clear();
    }

    public List<String> drawnLastFrame() {
        return lastFrame;
    }
}
