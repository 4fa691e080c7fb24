// Stand-in for Minecraft's GuiContainer: a screen showing an inventory. It shows the player's
// inventory where vanilla does (the stand-in has no other containers), under it the search field
// the modified game adds, and the tooltip of the item under the mouse.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjglx.input.Keyboard;

import dratetec.legacyyqlossclient.skyblock.util.ItemBackgroundUtil;
import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent;

public abstract class GuiContainer extends GuiScreen {
    public static final ResourceLocation inventoryBackground = new ResourceLocation("textures/gui/container/inventory.png");
    /** What is typed in the container's search field (the modified game's addition). */
    public static String searchText = "";
    /** The container's size, in the middle of the screen. */
    protected int xSize = 176;
    protected int ySize = 166;
    protected int guiLeft;
    protected int guiTop;
    private GuiTextField searchField;
    /** The item in the slot under the mouse, found while the slots are drawn. */
    private ItemStack hoveredStack;

    @Override
    public void initGui() {
        guiLeft = (width - xSize) / 2;
        guiTop = (height - ySize) / 2;
        searchField = new GuiTextField(0, fontRendererObj, guiLeft, guiTop + ySize + 4, xSize, 16);
        searchField.setText(searchText);
    }

    /**
     * The player's inventory: three rows and the hotbar under them; then the search field and the
     * tooltip (name and lore) of the item under the mouse.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        ItemStack[] inventory = mc.thePlayer.inventory.mainInventory;
        for (int slot = 0; slot < inventory.length; slot++) {
            drawSlot(inventory[slot], null, guiLeft + 8 + slot % 9 * 18, guiTop + (slot < 9 ? 142 : 84 + (slot / 9 - 1) * 18), mouseX, mouseY);
        }
        searchField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (hoveredStack != null) {
            // HOOK the tooltip of the item under the mouse
            ItemRenderEvent event = new ItemRenderEvent(hoveredStack, ItemRenderEvent.ItemLocation.ContainerTooltip.INSTANCE);
            event.Call();
            drawHoveringText(event.getStack().getTooltip(mc.thePlayer, false, false), mouseX, mouseY);
        }
        hoveredStack = null;
    }

    /**
     * The item of a slot at (x, y); location names the slot's place for the client (the armour
     * slots), else null.
     */
    protected void drawSlot(ItemStack stack, ItemRenderEvent.ItemLocation location, int x, int y, int mouseX, int mouseY) {
        if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) hoveredStack = stack;
        if (stack == null) return;
        if (location != null) {
            // HOOK the item of an armour slot
            ItemRenderEvent event = new ItemRenderEvent(stack, location);
            event.Call();
            stack = event.getStack();
        }
        // HOOK the item's background (its rarity, or a match of the search)
        ItemBackgroundUtil.beforeRender(stack, x, y, this);
        mc.getRenderItem().renderItemAndEffectIntoGUI(stack, x, y);
        mc.getRenderItem().renderItemOverlays(fontRendererObj, stack, x, y);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // A click on a slot moves no item in this stub, unlike the game's GuiContainer, where
        // clicks pick up, place and move items between slots.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        searchField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Keys go to the search field while it has the focus; else Esc and the inventory key close.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        // Closing here only clears the open screen, unlike the game's GuiContainer, which closes
        // through the player and so also tells the server that the window was closed.
        if (searchField.textboxKeyTyped(typedChar, keyCode)) searchText = searchField.getText();
        else if (keyCode == Keyboard.KEY_ESCAPE || keyCode == mc.gameSettings.keyBindInventory.getKeyCode()) mc.displayGuiScreen(null);
    }
}
