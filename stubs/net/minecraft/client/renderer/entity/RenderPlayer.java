// Stand-in for Minecraft's RenderPlayer: draws a player. It draws no model, only its layers (the
// cape) and its name.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.layers.LayerCape;

import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;

public class RenderPlayer extends RendererLivingEntity<AbstractClientPlayer> {
    public final LayerCape capeLayer = new LayerCape();

    public RenderPlayer(RenderManager renderManager) {
        super(renderManager);
    }

    public void doRender(AbstractClientPlayer player) {
        capeLayer.doRenderLayer(player);
    }

    /**
     * The client may answer for players alone, before the answer for every living entity.
     */
    @Override
    protected boolean canRenderName(AbstractClientPlayer player) {
        // HOOK whether a player's name is drawn
        Boolean override = AddonApiV0.INSTANCE.OnRenderPlayerCanRenderNameOverride(this).getSecond().getValue();
        return override != null ? override : super.canRenderName(player);
    }
}
