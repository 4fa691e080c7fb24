// Stand-in for Minecraft's GuiScreenBook: the screen that shows a book's pages.
package net.minecraft.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class GuiScreenBook extends GuiScreen {
    private final ItemStack book;

    public GuiScreenBook(EntityPlayer player, ItemStack book, boolean signable) {
        this.book = book;
    }

    /**
     * The first page's text.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Only the first page's raw text; Minecraft's shows each page in turn.
        fontRendererObj.drawString(book.getTagCompound().getTagList("pages", 8).getStringTagAt(0), 36, 34, 0);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
