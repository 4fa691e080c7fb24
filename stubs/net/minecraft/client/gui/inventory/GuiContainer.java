// Stand-in for Minecraft's GuiContainer: a screen showing an inventory. It shows the player's
// inventory where vanilla does (the stand-in has no other containers), and under it the search
// field the modified game adds.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjglx.input.Keyboard;

import dratetec.legacyyqlossclient.skyblock.util.ItemBackgroundUtil;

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

    @Override
    public void initGui() {
        guiLeft = (width - xSize) / 2;
        guiTop = (height - ySize) / 2;
        searchField = new GuiTextField(0, fontRendererObj, guiLeft, guiTop + ySize + 4, xSize, 16);
        searchField.setText(searchText);
    }

    /**
     * The player's inventory: three rows and the hotbar under them; then the search field.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        ItemStack[] inventory = mc.thePlayer.inventory.mainInventory;
        for (int slot = 0; slot < inventory.length; slot++) {
            drawSlot(inventory[slot], guiLeft + 8 + slot % 9 * 18, guiTop + (slot < 9 ? 142 : 84 + (slot / 9 - 1) * 18));
        }
        searchField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private void drawSlot(ItemStack stack, int x, int y) {
        if (stack == null) return;
        // HOOK the item's background (its rarity, or a match of the search)
        ItemBackgroundUtil.beforeRender(stack, x, y, this);
        mc.getRenderItem().renderItemAndEffectIntoGUI(stack, x, y);
        mc.getRenderItem().renderItemOverlays(fontRendererObj, stack, x, y);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        searchField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Keys go to the search field while it has the focus; else Esc and the inventory key close.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (searchField.textboxKeyTyped(typedChar, keyCode)) searchText = searchField.getText();
        else if (keyCode == Keyboard.KEY_ESCAPE || keyCode == mc.gameSettings.keyBindInventory.getKeyCode()) mc.displayGuiScreen(null);
    }
}
