// Stand-in for Minecraft's RendererLivingEntity: draws a living entity. It draws no model, only the
// name above it.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

import dratetec.legacyyqlossclient.util.NameTagUtil;
import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;

public abstract class RendererLivingEntity<T extends EntityLivingBase> extends Render<T> {
    protected RendererLivingEntity(RenderManager renderManager) {
        super(renderManager);
    }

    /**
     * Whether the name is drawn: the client's answer, or the game's: a player's name, or a custom
     * name set to show.
     */
    protected boolean canRenderName(T entity) {
        // HOOK whether a living entity's name is drawn
        Boolean override = AddonApiV0.INSTANCE.OnRendererLivingEntityCanRenderNameOverride(this).getSecond().getValue();
        if (override != null) return override;
        // Ignores the hidden GUI, the viewing entity, invisibility and teams, which Minecraft
        // checks.
        return entity instanceof EntityPlayer || !entity.getCustomNameTag().isEmpty() && entity.getAlwaysRenderNameTag();
    }

    /**
     * The name above the entity's head, when it is drawn and in range; x, y, z are its feet from
     * the camera.
     */
    public void renderName(T entity, double x, double y, double z) {
        // HOOK how far names are seen
        double range = AddonApiV0.INSTANCE.OnRenderGetNameRenderDistanceOverride(64.0D).getValue();
        if (canRenderName(entity) && x * x + y * y + z * z <= range * range) {
            NameTagUtil.renderNameTag(entity, entity.getDisplayName().getFormattedText(), x, y + entity.height + 0.5D, z);
        }
    }
}
