// Stand-in for Minecraft's RenderPlayer: draws a player. It draws no model, only its layers (the
// armour worn, each piece kept with the items drawn, and the cape) and its name.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.layers.LayerCape;
import net.minecraft.item.ItemStack;

import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;
import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent;
import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation.Armor;

public class RenderPlayer extends RendererLivingEntity<AbstractClientPlayer> {
    /** The armour pieces' places on the model, by armour slot (0 boots to 3 helmet). */
    private static final Armor[] ARMOR = {Armor.Boots.INSTANCE, Armor.Leggings.INSTANCE, Armor.Chestplate.INSTANCE, Armor.Helmet.INSTANCE};

    public final LayerCape capeLayer = new LayerCape();

    public RenderPlayer(RenderManager renderManager) {
        super(renderManager);
    }

    public void doRender(AbstractClientPlayer player) {
        for (int slot = 3; slot >= 0; slot--) {
            ItemStack stack = player.inventory.armorItemInSlot(slot);
            if (stack == null) continue;
            // HOOK an armour piece drawn on the player's model
            ItemRenderEvent event = new ItemRenderEvent(stack, ARMOR[slot]);
            event.Call();
            Minecraft.getMinecraft().getRenderItem().keepDrawn(event.getStack());
        }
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
