// Stand-in for Minecraft's RenderManager: what the entity renderers share.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureManager;

public class RenderManager {
    public TextureManager renderEngine;

    public RenderManager(TextureManager renderEngine) {
        this.renderEngine = renderEngine;
    }
}
