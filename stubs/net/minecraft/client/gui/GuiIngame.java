// Stand-in for Minecraft's GuiIngame: the in-game overlay. A title shown is printed as
// "[title] <title>" (and "[title] <subtitle>"), without its section codes, and drawn until its
// time is up.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Console;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.CrosshairUtil;
import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent;

public class GuiIngame extends Gui {
    private static final ResourceLocation ICONS = new ResourceLocation("textures/gui/icons.png");

    private final GuiNewChat chat = new GuiNewChat();
    private final GuiPlayerTabOverlay overlayPlayerList = new GuiPlayerTabOverlay();
    private String displayedTitle = "";
    private String displayedSubTitle = "";
    /** Ticks the title fades in, stays and fades out. */
    private int titleFadeIn;
    private int titleDisplayTime;
    private int titleFadeOut;
    /** Ticks left until the title shown goes. */
    private int titlesTimer;

    public GuiIngame() {
        setDefaultTitlesTimes();
    }

    /**
     * The hotbar and the held item's name above it, then the client's HUD.
     */
    public void renderGameOverlay(Minecraft mc) {
        ScaledResolution resolution = new ScaledResolution(mc);
        InventoryPlayer inventory = mc.thePlayer.inventory;
        for (int slot = 0; slot < 9; slot++) {
            int x = resolution.getScaledWidth() / 2 - 88 + slot * 20;
            mc.getRenderItem().renderItemAndEffectIntoGUI(inventory.mainInventory[slot], x, resolution.getScaledHeight() - 19);
            mc.getRenderItem().renderItemOverlays(mc.fontRendererObj, inventory.mainInventory[slot], x, resolution.getScaledHeight() - 19);
        }
        // The crosshair, in the middle of the screen, from the game's icons.
        mc.getTextureManager().bindTexture(ICONS);
        GlStateManager.enableBlend();
        GlStateManager.enableTexture2D();
        GlStateManager.pushMatrix();
        GlStateManager.translate(resolution.getScaledWidth() / 2, resolution.getScaledHeight() / 2, 0.0D);
        // HOOK the client draws the crosshair
        CrosshairUtil.renderCrosshair(this);
        GlStateManager.popMatrix();
        GlStateManager.disableBlend();
        // The name is drawn whenever an item is held; Minecraft's shows it only for a short time
        // after the held item changes, fading it out.
        if (inventory.getCurrentItem() != null) {
            // HOOK the held item's tooltip
            ItemRenderEvent event = new ItemRenderEvent(inventory.getCurrentItem(), ItemRenderEvent.ItemLocation.HotbarTooltip.INSTANCE);
            event.Call();
            String name = event.getStack().getDisplayName();
            mc.fontRendererObj.drawStringWithShadow(name, (resolution.getScaledWidth() - mc.fontRendererObj.getStringWidth(name)) / 2, resolution.getScaledHeight() - 59, 0xFFFFFF);
        }
        if (titlesTimer > 0) {
            // The title in the middle of the screen, the subtitle under it.
            int middle = resolution.getScaledWidth() / 2;
            // Both lines are drawn at normal size and full colour for the whole timer; Minecraft's
            // draws the title four times as large and the subtitle twice, fading them in and out.
            drawCenteredString(mc.fontRendererObj, displayedTitle, middle, resolution.getScaledHeight() / 2 - 20, 0xFFFFFF);
            if (!displayedSubTitle.isEmpty()) drawCenteredString(mc.fontRendererObj, displayedSubTitle, middle, resolution.getScaledHeight() / 2, 0xFFFFFF);
        }
        // The tab list, while its key is held.
        if (mc.gameSettings.keyBindPlayerList.isKeyDown()) overlayPlayerList.renderPlayerlist(resolution.getScaledWidth(), mc.theWorld.getScoreboard(), null);
        // HOOK in-game overlay
        Registry.hudman.render();
    }

    public GuiNewChat getChatGUI() {
        return chat;
    }

    public GuiPlayerTabOverlay getTabList() {
        return overlayPlayerList;
    }

    /**
     * Shows the title and/or the subtitle given; with neither, sets the times in ticks when they
     * are all given (0 or more), else clears the title.
     */
    public void displayTitle(String title, String subTitle, int timeFadeIn, int displayTime, int timeFadeOut) {
        if (title == null && subTitle == null) {
            if (timeFadeIn >= 0 && displayTime >= 0 && timeFadeOut >= 0) {
                titleFadeIn = timeFadeIn;
                titleDisplayTime = displayTime;
                titleFadeOut = timeFadeOut;
            } else {
                displayedTitle = "";
                displayedSubTitle = "";
                titlesTimer = 0;
            }
            return;
        }
        if (title != null) {
            displayedTitle = title;
            titlesTimer = titleFadeIn + titleDisplayTime + titleFadeOut;
            Console.print("[title] " + EnumChatFormatting.getTextWithoutFormattingCodes(title));
        }
        // A title and subtitle given together both take effect here; in Minecraft only the title
        // does then, as its subtitle branch runs only when no title is given.
        if (subTitle != null) {
            displayedSubTitle = subTitle;
            Console.print("[title] " + EnumChatFormatting.getTextWithoutFormattingCodes(subTitle));
        }
    }

    /**
     * A tick of the game: the title shown counts down.
     */
    public void updateTick() {
        if (titlesTimer > 0 && --titlesTimer == 0) {
            displayedTitle = "";
            displayedSubTitle = "";
        }
    }

    public void setDefaultTitlesTimes() {
        titleFadeIn = 10;
        titleDisplayTime = 70;
        titleFadeOut = 20;
    }

    /**
     * Fills the rectangle at (x, y), width by height, in the current colour (the modified game's
     * addition).
     */
    public void drawSimpleRect(double x, double y, double width, double height) {
        Tessellator tessellator = Tessellator.getInstance();
        WorldRenderer worldRenderer = tessellator.getWorldRenderer();
        worldRenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        worldRenderer.pos(x, y + height, zLevel).endVertex();
        worldRenderer.pos(x + width, y + height, zLevel).endVertex();
        worldRenderer.pos(x + width, y, zLevel).endVertex();
        worldRenderer.pos(x, y, zLevel).endVertex();
        tessellator.draw();
    }
}
