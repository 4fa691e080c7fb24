// Stand-in for Minecraft's LayerCape: a player's cape, drawn on its back with the player's cape
// texture. It binds the texture and keeps the capes drawn in the current frame (for the console's
// "screen"): the player's name, the texture and its size.
package net.minecraft.client.renderer.entity.layers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class LayerCape {
    private final List<String> drawn = new CopyOnWriteArrayList<>();
    private final List<String> lastFrame = new CopyOnWriteArrayList<>();

    public void doRenderLayer(AbstractClientPlayer player) {
        ResourceLocation cape = player.getLocationCape();
        // Skips Minecraft's checks that the player has player info and shows the cape part.
        if (cape == null || player.isInvisible()) return;
        Minecraft.getMinecraft().getTextureManager().bindTexture(cape);
        int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        int height = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        drawn.add(player.getName() + " " + cape + " " + width + "x" + height);
    }

    public void endFrame() {
        lastFrame.clear();
        lastFrame.addAll(drawn);
        drawn.clear();
    }

    public List<String> drawnLastFrame() {
        return lastFrame;
    }
}
