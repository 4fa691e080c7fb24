// Stand-in for Minecraft's RenderItem: draws no item models; it keeps the items drawn in the
// current frame (for the console's "screen"; an item with tags also with its count, damage and
// dye) and draws the stack count as vanilla does, or the count and info the client set on the
// stack.
package net.minecraft.client.renderer.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import dratetec.legacyyqlossclient.skyblock.util.ItemStarDisplay;

public class RenderItem {
    private final List<String> drawn = new CopyOnWriteArrayList<>();
    private final List<String> lastFrame = new CopyOnWriteArrayList<>();

    public void renderItemAndEffectIntoGUI(ItemStack stack, int x, int y) {
        // HOOK the SkyBlock item's level and info, set on the stack
        if (stack != null) ItemStarDisplay.processItem(stack);
        if (stack != null) keepDrawn(stack);
    }

    /**
     * Keeps an item drawn, in a slot or on a model (the stand-in draws no models): its name, and
     * for an item with tags (a SkyBlock item, a dyed one) " | count <n> damage <n>", then
     * " dye <rrggbb>" when it has display.color.
     */
    public void keepDrawn(ItemStack stack) {
        NBTTagCompound tag = stack.getTagCompound();
        String line = stack.getDisplayName();
        if (tag != null) line += " | count " + stack.stackSize + " damage " + stack.getItemDamage();
        if (tag != null && tag.getCompoundTag("display").hasKey("color")) line += String.format(" dye %06x", tag.getCompoundTag("display").getInteger("color") & 0xFFFFFF);
        drawn.add(line);
    }

    /**
     * The count at the bottom right (the client's count in place of the size), the client's info at
     * the top left.
     */
    public void renderItemOverlays(FontRenderer fontRenderer, ItemStack stack, int x, int y) {
        if (stack != null && (stack.stackSize != 1 || stack.countOverride != null)) {
            String count = stack.countOverride != null ? stack.countOverride : String.valueOf(stack.stackSize);
            // No damage bar is drawn, and a count below 1 is not turned red as in Minecraft.
            fontRenderer.drawStringWithShadow(count, x + 19 - 2 - fontRenderer.getStringWidth(count), y + 6 + 3, 0xFFFFFF);
        }
        if (stack != null && stack.infoOverride != null) fontRenderer.drawStringWithShadow(stack.infoOverride, x, y, 0xFFFFFF);
    }

    /**
     * Called by the game when a frame ends.
     */
    public void endFrame() {
        lastFrame.clear();
        lastFrame.addAll(drawn);
        drawn.clear();
    }

    public List<String> drawnLastFrame() {
        return lastFrame;
    }
}
