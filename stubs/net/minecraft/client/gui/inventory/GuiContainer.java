// Stand-in for Minecraft's GuiContainer: a screen showing an inventory.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

public abstract class GuiContainer extends GuiScreen {
    public static final ResourceLocation inventoryBackground = new ResourceLocation("textures/gui/container/inventory.png");
    /** What is typed in the container's search field (the modified game's addition). */
    public static String searchText = "";
}
