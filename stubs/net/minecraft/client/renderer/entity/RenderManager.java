// Stand-in for Minecraft's RenderManager: what the entity renderers share, and the players' renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureManager;

public class RenderManager {
    public TextureManager renderEngine;
    public final RenderPlayer playerRenderer = new RenderPlayer(this);

    public RenderManager(TextureManager renderEngine) {
        this.renderEngine = renderEngine;
    }
}
