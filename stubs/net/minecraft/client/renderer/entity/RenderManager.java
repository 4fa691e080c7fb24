// Stand-in for Minecraft's RenderManager: what the entity renderers share, the players' renderer and
// one renderer for every other living entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;

public class RenderManager {
    public TextureManager renderEngine;
    public final RenderPlayer playerRenderer = new RenderPlayer(this);
    public final RendererLivingEntity<EntityLivingBase> livingRenderer = new RendererLivingEntity<EntityLivingBase>(this) {
    };

    public RenderManager(TextureManager renderEngine) {
        this.renderEngine = renderEngine;
    }
}
