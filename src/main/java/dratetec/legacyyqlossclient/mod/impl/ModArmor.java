/*
 * Armour HUD built on ModHUD. Each frame, onRenderEvent scales the GL matrix by the Scale setting,
 * converts its position into that space, collects the stacks and passes them to renderArmor.
 * renderArmor recomputes width and height from what it is about to draw and stores them, so
 * getWidth and getHeight, which the layout screen uses, report the size of the last frame drawn.
 */
package dratetec.legacyyqlossclient.mod.impl;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.mod.ModHUD;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Render;
import dratetec.legacyyqlossclient.util.ScaleUtil;

/**
 * HUD listing the worn armour from helmet to boots, optionally followed by the held item, one
 * 18-pixel row each, with the remaining durability of damageable items beside them. Empty slots
 * keep their row, so the pieces don't jump when one is taken off.
 */
public class ModArmor extends ModHUD {
    /**
     * Starting size for four rows without durability text, kept until the first render replaces
     * it.
     */
    private int width = 20;
    /**
     * Four rows of 18 pixels plus a 2-pixel margin, giving 74.
     */
    private int height = 4 * 18 + 2;

    @Override
    public void setInfo() {
        modid = "arm";
        descen = "Armor Display";
        desczh = "盔甲显示";
    }

    @Override
    public void init() {
        super.init();

        setSettingDef("On", false, "Enable this Mod", "开启此 Mod");
        setSettingDef("Scale", 7, "Scale", "缩放", 0, 13, "Show");
        setSettingDef("Colorbg", new Color(0x33000000), "Background color", "背景颜色", "Show");
        setSettingDef("color_text", new Color(0xFFFFFFFF), "Durability text color", "耐久文字颜色", "Show");
        setSettingDef("show_durability", true, "Show remaining durability", "显示剩余耐久", "Show");
        setSettingDef("show_helditem", false, "Show the held item", "显示手持物品", "Show");
    }

    @Override
    public ScreenPos getDefaultPos() {
        return new ScreenPos(3, 3, 0.0, 0.0);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * The stacks to list: armour slots 3 to 0 (helmet, chestplate, leggings, boots), then the held
     * item when show_helditem is on.
     */
    private ItemStack[] getStacks() {
        // Needs thePlayer; the overlay pass fires only while a player exists.
        ItemStack[] armor = Registry.mc.thePlayer.inventory.armorInventory;
        boolean held = getSettingOn("show_helditem");
        ItemStack[] stacks = new ItemStack[held ? 5 : 4];
        for (int i = 0; i < 4; i++) {
            // Slot 3 is the helmet and slot 0 the boots, so reading them in reverse puts the
            // helmet on top.
            stacks[i] = armor[3 - i];
        }
        if (held) stacks[4] = Registry.mc.thePlayer.inventory.getCurrentItem();
        return stacks;
    }

    /**
     * Remaining durability, e.g. "363" for a helmet with 0 of 363 damage taken; null for items
     * that take no damage.
     */
    private static String getDurability(ItemStack stack) {
        if (stack == null || !stack.isItemStackDamageable()) return null;
        return Integer.toString(stack.getMaxDamage() - stack.getItemDamage());
    }

    public void renderArmor(ScreenPos pos, ItemStack[] stacks) {
        boolean durability = getSettingOn("show_durability");
        // The width follows the longest durability text drawn, at least the 16-pixel item plus
        // its margins.
        int w = 20;
        if (durability) {
            for (ItemStack stack : stacks) {
                String text = getDurability(stack);
                // For example, text 18 pixels wide gives 20 + 18 + 2 = 40: the item column, the
                // text, then a 2-pixel right margin.
                if (text != null) w = Math.max(w, 20 + Render.getStringsWidth(text) + 2);
            }
        }
        width = w;
        // Five rows with the held item give 92; four give 74.
        height = stacks.length * 18 + 2;
        Render.drawRect(pos, 0, 0, width, height, (Color) getSetting("Colorbg"));
        for (int i = 0; i < stacks.length; i++) {
            Render.drawItem(pos, 2, i * 18 + 2, stacks[i]);
            String text = durability ? getDurability(stacks[i]) : null;
            if (text != null) {
                // Vertically centred on the item: 18-pixel row, 8-pixel text.
                Render.drawString(pos, 20, i * 18 + 6, text, (Color) getSetting("color_text"));
            }
        }
    }

    @Override
    public void onRenderEvent(RenderEvent event) {
        // Reads Scale directly instead of through getScale, so the cast needs the stored value to
        // be an Integer.
        double scale = ScaleUtil.getScale((Integer) getSetting("Scale"));
        GlStateManager.pushMatrix();
        GlStateManager.scale(scale, scale, 1d);
        // The push and pop around this call keep the scale from reaching anything drawn after this
        // element.
        renderArmor(scalePos(event.pos, scale), getStacks());
        GlStateManager.popMatrix();
    }
}
