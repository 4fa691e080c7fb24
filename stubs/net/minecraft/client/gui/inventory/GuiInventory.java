// Stand-in for Minecraft's GuiInventory: the player's own inventory screen, with the armour slots
// and the player's figure beside them.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.entity.player.EntityPlayer;

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation.InventoryArmor;

public class GuiInventory extends InventoryEffectRenderer {
    /** The armour slots' places, by armour slot (0 boots to 3 helmet). */
    private static final InventoryArmor[] ARMOR = {InventoryArmor.Boots.INSTANCE, InventoryArmor.Leggings.INSTANCE, InventoryArmor.Chestplate.INSTANCE, InventoryArmor.Helmet.INSTANCE};

    /**
     * The player argument is ignored in this stub, unlike the game's GuiInventory, which builds
     * its slots from that player's inventory container.
     */
    public GuiInventory(EntityPlayer player) {
    }

    /**
     * The armour slots down the left, helmet at the top, and the player beside them (drawn in its
     * armour); then the inventory.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (int slot = 3; slot >= 0; slot--) {
            drawSlot(mc.thePlayer.inventory.armorInventory[slot], ARMOR[slot], guiLeft + 8, guiTop + 8 + (3 - slot) * 18, mouseX, mouseY);
        }
        mc.getRenderManager().playerRenderer.doRender(mc.thePlayer);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
