// Stand-in for Minecraft's RendererLivingEntity: draws a living entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.EntityLivingBase;

public abstract class RendererLivingEntity<T extends EntityLivingBase> extends Render<T> {
    protected RendererLivingEntity(RenderManager renderManager) {
        super(renderManager);
    }
}
