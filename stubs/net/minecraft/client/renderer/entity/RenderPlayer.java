// Stand-in for Minecraft's RenderPlayer: draws a player. It draws no model, only its layers: the
// cape.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.layers.LayerCape;

public class RenderPlayer extends RendererLivingEntity<AbstractClientPlayer> {
    public final LayerCape capeLayer = new LayerCape();

    public RenderPlayer(RenderManager renderManager) {
        super(renderManager);
    }

    public void doRender(AbstractClientPlayer player) {
        capeLayer.doRenderLayer(player);
    }
}
