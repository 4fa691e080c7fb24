// Stand-in for Minecraft's RenderPlayer: draws a player.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;

public class RenderPlayer extends RendererLivingEntity<AbstractClientPlayer> {
    public RenderPlayer(RenderManager renderManager) {
        super(renderManager);
    }
}
