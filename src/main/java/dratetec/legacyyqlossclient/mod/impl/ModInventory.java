/*
 * Draws the 27 main storage slots of an inventory on the HUD as a 9-by-3 grid of items inside a
 * 164-by-56 panel, hidden while any container screen is open. The live render reads the player's
 * mainInventory from index 9, while the dummy render draws a fixed pattern of coloured glass panes
 * from index 0. Both paths push a matrix, apply the Scale setting, convert the position with
 * scalePos and pop the matrix, so the scaling never reaches later drawing.
 */
package dratetec.legacyyqlossclient.mod.impl;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.impl.RenderDummyEvent;
import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.mod.ModHUD;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Render;
import dratetec.legacyyqlossclient.util.ScaleUtil;

public class ModInventory extends ModHUD {
    public static class ItemStacks {
        /**
         * The second argument is the stack size and the third the damage value that picks the pane
         * colour; these static stacks are shared, so one object fills several slots.
         */
        public static ItemStack GLASS_GRAY = new ItemStack(Blocks.stained_glass_pane, 1, 7);
        public static ItemStack GLASS_RED = new ItemStack(Blocks.stained_glass_pane, 2, 14);
        public static ItemStack GLASS_GREEN = new ItemStack(Blocks.stained_glass_pane, 3, 5);
        public static ItemStack GLASS_BLUE = new ItemStack(Blocks.stained_glass_pane, 4, 3);
        public static ItemStack GLASS_YELLOW = new ItemStack(Blocks.stained_glass_pane, 5, 4);

        static {
            // Enchanting the yellow pane makes it drawn with the enchantment glint, setting it
            // apart in the dummy grid.
            GLASS_YELLOW.addEnchantment(Enchantment.infinity, 100);
            GLASS_YELLOW.addEnchantment(Enchantment.unbreaking, 100);
            GLASS_YELLOW.addEnchantment(Enchantment.protection, 100);
        }

        /**
         * Exactly 27 entries, three rows of nine, matching the slots the live render shows.
         */
        public static ItemStack[] DUMMY_INVENTORY = new ItemStack[] {
            GLASS_RED, GLASS_RED, GLASS_RED,
            GLASS_GREEN, GLASS_GREEN, GLASS_GREEN,
            GLASS_BLUE, GLASS_BLUE, GLASS_BLUE,

            GLASS_RED, GLASS_GRAY, GLASS_RED,
            GLASS_GRAY, GLASS_GREEN, GLASS_GRAY,
            GLASS_GRAY, GLASS_BLUE, GLASS_GRAY,

            GLASS_RED, GLASS_RED, GLASS_YELLOW,
            GLASS_GRAY, GLASS_GREEN, GLASS_GRAY,
            GLASS_GRAY, GLASS_BLUE, GLASS_GRAY,
        };
    }

    @Override
    public ScreenPos getDefaultPos() {
        return new ScreenPos(0, 0, 0.75, 0.85);
    }

    @Override
    public void setInfo() {
        modid = "inv";
        descen = "Inventory Display";
        desczh = "背包显示";
    }

    @Override
    public void init() {
        super.init();

        setSettingDef("On", false, "Enable this Mod", "开启此 Mod");
        setSettingDef("Scale", 7, "Scale", "缩放", 0, 13, "Show");
        setSettingDef("Colorbg", new Color(0x00000000), "Background color", "背景颜色", "Show");
        setSettingDef("color_border", new Color(0x00000000), "Border color", "边框颜色", "Show");
        setSettingDef("draw_bgimage", false, "Draw inventory background image", "显示物品栏背景图片", "Show");
    }

    @Override
    public int getWidth() {
        // Nine slots of 18 pixels give 162, plus one pixel of border on each side; the height
        // works the same way from three rows, 54 plus 2.
        return 162 + 2;
    }

    @Override
    public int getHeight() {
        return 54 + 2;
    }

    /**
     * The cell counter i is separate from index so the grid always starts at the top-left whatever
     * indexBegin is. With indexBegin 9, slot 9 draws at (2, 2) and slot 18 at (2, 20). Layers go
     * image, fill, border, then items, so the items end up on top.
     */
    public void renderInventory(ScreenPos pos, ItemStack[] inventory, int indexBegin) {
        int i = 0;

        // Copies the 162-by-54 region at (7, 83) of the inventory texture into the panel's inner
        // area.
        if (getSettingOn("draw_bgimage")) { Render.drawTexture(GuiInventory.inventoryBackground, pos, 1, 1, 7, 83, 162, 54); }
        Render.drawRect(pos, 1, 1, 162, 54, (Color) getSetting("Colorbg"));
        Render.drawBorder(pos, 0, 0, 164, 56, (Color) getSetting("color_border"));
        for (int index = indexBegin; index < inventory.length; index++) {
            ItemStack stack = inventory[index];
            Render.drawItem(pos, (i % 9) * 18 + 2, (i / 9) * 18 + 2, stack);
            i++;
        }
    }

    @Override
    public boolean canShow() { return super.canShow() && !(Registry.mc.currentScreen instanceof GuiContainer); }

    @Override
    public void onRenderEvent(RenderEvent event) {
        double scale = ScaleUtil.getScale((Integer) getSetting("Scale"));
        GlStateManager.pushMatrix();
        GlStateManager.scale(scale, scale, 1d);
        // starts at 9 to skip the hotbar slots
        renderInventory(scalePos(event.pos, scale), Registry.mc.thePlayer.inventory.mainInventory, 9);
        GlStateManager.popMatrix();
    }

    @Override
    public void onRenderDummyEvent(RenderDummyEvent event) {
        double scale = ScaleUtil.getScale((Integer) getSetting("Scale"));
        GlStateManager.pushMatrix();
        GlStateManager.scale(scale, scale, 1d);
        // Starts at 0 because the dummy array has no hotbar part to skip.
        renderInventory(scalePos(event.pos, scale), ItemStacks.DUMMY_INVENTORY, 0);
        GlStateManager.popMatrix();
    }
}
