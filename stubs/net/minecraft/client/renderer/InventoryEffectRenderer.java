// Stand-in for Minecraft's InventoryEffectRenderer: a container screen that shows the player's
// potion effects beside it.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * Draws no potion effects, unlike Minecraft's.
 */
public abstract class InventoryEffectRenderer extends GuiContainer {
}
