// Stand-in for Minecraft's RenderItem: draws no item models; it keeps the items drawn in the
// current frame (for the console's "screen") and draws the stack count as vanilla does.
package net.minecraft.client.renderer.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class RenderItem {
    private final List<String> drawn = new CopyOnWriteArrayList<>();
    private final List<String> lastFrame = new CopyOnWriteArrayList<>();

    public void renderItemAndEffectIntoGUI(ItemStack stack, int x, int y) {
        if (stack != null) drawn.add(stack.getDisplayName());
    }

    public void renderItemOverlays(FontRenderer fontRenderer, ItemStack stack, int x, int y) {
        if (stack != null && stack.stackSize != 1) {
            String count = String.valueOf(stack.stackSize);
            fontRenderer.drawStringWithShadow(count, x + 19 - 2 - fontRenderer.getStringWidth(count), y + 6 + 3, 0xFFFFFF);
        }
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
