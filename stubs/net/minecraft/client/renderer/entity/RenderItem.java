// Stand-in for Minecraft's RenderItem: draws no item models; it keeps the items drawn in the
// current frame (for the console's "screen") and draws the stack count as vanilla does, or the
// count and info the client set on the stack.
package net.minecraft.client.renderer.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

import dratetec.legacyyqlossclient.skyblock.util.ItemStarDisplay;

public class RenderItem {
    private final List<String> drawn = new CopyOnWriteArrayList<>();
    private final List<String> lastFrame = new CopyOnWriteArrayList<>();

    public void renderItemAndEffectIntoGUI(ItemStack stack, int x, int y) {
        // HOOK the SkyBlock item's level and info, set on the stack
        if (stack != null) ItemStarDisplay.processItem(stack);
        if (stack != null) drawn.add(stack.getDisplayName());
    }

    /**
     * The count at the bottom right (the client's count in place of the size), the client's info at
     * the top left.
     */
    public void renderItemOverlays(FontRenderer fontRenderer, ItemStack stack, int x, int y) {
        if (stack != null && (stack.stackSize != 1 || stack.countOverride != null)) {
            String count = stack.countOverride != null ? stack.countOverride : String.valueOf(stack.stackSize);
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
