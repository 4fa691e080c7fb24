// Stand-in for Minecraft's GuiInventory: the player's own inventory screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.entity.player.EntityPlayer;

public class GuiInventory extends InventoryEffectRenderer {
    public GuiInventory(EntityPlayer player) {
    }
}
