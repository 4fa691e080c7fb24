// Stand-in for Minecraft's Render: draws one kind of entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    /**
     * Turns what is drawn next to face the camera, as name tags are (the modified game's
     * addition): the camera's yaw, then its pitch (the other way round from the front).
     */
    public static void rotatePers() {
        Minecraft mc = Minecraft.getMinecraft();
        Entity view = mc.getRenderViewEntity();
        float partialTicks = mc.timer.renderPartialTicks;
        float yaw = view.prevRotationYaw + (view.rotationYaw - view.prevRotationYaw) * partialTicks;
        float pitch = view.prevRotationPitch + (view.rotationPitch - view.prevRotationPitch) * partialTicks;
        GlStateManager.rotate(-yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate((mc.gameSettings.thirdPersonView == 2 ? -1 : 1) * pitch, 1.0F, 0.0F, 0.0F);
    }
}
