/*
 * Picks and draws a coloured background behind inventory slots. getColor first checks the
 * container search text: an item whose name and tooltip match every keyword gets the search colour
 * anywhere. In SkyBlock, it matches a rarity word in the tooltip against colorList and caches the
 * result on the ItemStack, so later frames skip the tooltip scan. beforeRender draws the colour as
 * a translucent 16x16 square, plus a corner triangle when there is a second colour, and restores
 * the previous blend state.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.optifine.render.GlBlendState;

import org.lwjgl.opengl.GL11;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.Pair;
import dratetec.yqlossclient.type.Tuple3;

public class ItemBackgroundUtil {

    /**
     * Each entry holds a rarity word, an RGB colour and the index of the entry whose colour marks
     * a rarity upgrade; for example, EPIC points to index 6, RARE. Order matters because lines are
     * matched with contains: "VERY SPECIAL" must come before "SPECIAL", and "UNCOMMON" before
     * "COMMON".
     */
    public final static List<Tuple3<String, float[], Integer>> colorList = new CopyOnWriteArrayList<>(
            Arrays.asList(
                    new Tuple3<>("VERY SPECIAL", new float[]{0.6f, 0f, 0f}, 1),
                    new Tuple3<>("SPECIAL", new float[]{1f, 0.3f, 0.3f}, 1),
                    new Tuple3<>("DIVINE", new float[]{0.3f, 1f, 1f}, 3),
                    new Tuple3<>("MYTHIC", new float[]{1f, 0.3f, 1f}, 4),
                    new Tuple3<>("LEGENDARY", new float[]{1f, 0.6f, 0f}, 5),
                    new Tuple3<>("EPIC", new float[]{0.6f, 0f, 0.6f}, 6),
                    new Tuple3<>("RARE", new float[]{0.3f, 0.3f, 1f}, 7),
                    new Tuple3<>("UNCOMMON", new float[]{0.3f, 1f, 0.3f}, 8),
                    new Tuple3<>("COMMON", new float[]{1f, 1f, 1f}, 8)
            )
    );
    public final static Color searchColor = new Color(1, 1, 1, 1, -1, 0, 0);

    public static Pair<float[],float[]> getColor(ItemStack itemStack) {
        try {
            // Returns null for no background, and also when the setting is off. A preset green is
            // returned for items flagged as terminals.
            if (itemStack == null) return null;
            if (!ModManager.modskb.getSettingOn("item_background")) return null;
            if(itemStack.loadedOverride && itemStack.isF7Terminal) return new Pair<>(new float[]{0.3f, 1f, 0.3f}, null);
            // Search matching runs before the SkyBlock check, so highlighting works in any
            // container.
            if(GuiContainer.searchText != null && !GuiContainer.searchText.isEmpty()) {
                List<String> tooltip = itemStack.getTooltip(Registry.mc.thePlayer, false, false);
                // Keywords are comma-separated and all must match. The text and the keywords are
                // lowercased.
                String[] keywords = GuiContainer.searchText.toLowerCase().split(",");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(itemStack.getDisplayName().replaceAll("§.", ""));
                stringBuilder.append("\n");
                for (String s : tooltip) {
                    stringBuilder.append(s.replaceAll("§.", ""));
                    stringBuilder.append("\n");
                }
                String str = stringBuilder.toString().toLowerCase();
                int match = 0;
                // "^" prefix means the keyword must not be present
                for(String k : keywords) {
                    // For example, "sword,^epic" matches a tooltip that contains "sword" but not
                    // "epic". The loop stops at the first failing keyword.
                    if(k.startsWith("^") ? !str.contains(k.substring(1)) : str.contains(k)) {
                        match ++;
                    }else {
                        break;
                    }
                }
                // Only a full match colours the slot; otherwise the rarity colour below may still
                // apply.
                if(match == keywords.length) {
                    Color c = searchColor.getColor();
                    return new Pair<>(new float[]{(float) c.r, (float) c.g, (float) c.b}, null);
                }
            }
            if (!Locations.inSkyBlock()) return null;
            // A cached colour is reused. When showRGB is false, the earlier scan found no rarity,
            // so null comes back without another scan.
            if (itemStack.colorRGB1 != null) {
                return itemStack.showRGB ? new Pair<>(itemStack.colorRGB1, itemStack.colorRGB2) : null;
            } else {
                // Items without an ExtraAttributes id get no rarity colour and no cached value.
                if(itemStack.getTagCompound().getCompoundTag("ExtraAttributes").getString("id").isEmpty()) return null;
                int upgrades = itemStack.getTagCompound().getCompoundTag("ExtraAttributes").getInteger("rarity_upgrades");
                List<String> tooltip = itemStack.getTooltip(Registry.mc.thePlayer, false, false);
                itemStack.showRGB = true;
                // The tooltip is scanned from the bottom up, and the first line holding any rarity
                // word decides the colour.
                for (int i = tooltip.size() - 1; i >= 0; i--) {
                    String tooltipLine = tooltip.get(i);
                    for (Tuple3<String, float[], Integer> rarity : colorList) {
                        if (!tooltipLine.contains(rarity.a)) continue;
                        itemStack.colorRGB1 = rarity.b;
                        itemStack.colorRGB2 = null;
                        // With exactly one rarity upgrade, the second colour comes from the index
                        // in the entry's third field; for example, LEGENDARY uses index 5, the
                        // EPIC colour.
                        if (upgrades == 1) itemStack.colorRGB2 = colorList.get(rarity.c).b;
                        return new Pair<>(itemStack.colorRGB1, itemStack.colorRGB2);
                    }
                }
                // No rarity line was found, so the black colour and showRGB false are cached as a
                // "no background" marker.
                itemStack.showRGB = false;
                itemStack.colorRGB1 = new float[]{0f, 0f, 0f};
                itemStack.colorRGB2 = null;
            }
            return null;
        }catch (Exception ex){
            return null;
        }
    }

    public static void beforeRender(ItemStack itemStack, int x, int y, Gui gui) {
        Pair<float[], float[]> colors = getColor(itemStack);
        if (colors != null) {
            float[] color1 = colors.first;
            float[] color2 = colors.second;
            // Both alpha settings are stored as doubles and narrowed to float for the vertex
            // colours.
            float alpha = (float)(double)ModManager.modskb.getSetting("item_background_alpha");
            float recomb_alpha = (float)(double)ModManager.modskb.getSetting("item_recomb_alpha");
            // The current blend state is saved so it can be restored exactly after the
            // texture-less, unlit drawing below.
            GlBlendState blendState = new GlBlendState();
            GlStateManager.getBlendState(blendState);
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GlStateManager.disableTexture2D();
            GlStateManager.disableLighting();
            GlStateManager.color(1f, 1f, 1f, 1f);
            Tessellator tessellator = Tessellator.getInstance();
            WorldRenderer worldRenderer = tessellator.getWorldRenderer();
            // A triangle fan, so the four vertices make the full 16x16 slot.
            worldRenderer.begin(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.POSITION_COLOR);
            worldRenderer.pos(x, y + 16, gui.zLevel).color(color1[0], color1[1], color1[2], alpha).endVertex();
            worldRenderer.pos(x + 16, y + 16, gui.zLevel).color(color1[0], color1[1], color1[2], alpha).endVertex();
            worldRenderer.pos(x + 16, y, gui.zLevel).color(color1[0], color1[1], color1[2], alpha).endVertex();
            worldRenderer.pos(x, y, gui.zLevel).color(color1[0], color1[1], color1[2], alpha).endVertex();
            tessellator.draw();
            if(color2 != null) {
                worldRenderer.begin(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.POSITION_COLOR);
                // The second colour fills a small triangle in the slot's top-right corner, from
                // (x+12, y) to (x+16, y+4).
                worldRenderer.pos(x + 16, y + 4, gui.zLevel).color(color2[0], color2[1], color2[2], recomb_alpha).endVertex();
                worldRenderer.pos(x + 16, y, gui.zLevel).color(color2[0], color2[1], color2[2], recomb_alpha).endVertex();
                worldRenderer.pos(x + 12, y, gui.zLevel).color(color2[0], color2[1], color2[2], recomb_alpha).endVertex();
                tessellator.draw();
            }
            GlStateManager.color(1f, 1f, 1f, 1f);
            GlStateManager.enableTexture2D();
            GlStateManager.enableLighting();
            // Texture and lighting are turned back on, and the saved blend state is restored for
            // the item render that follows.
            GlStateManager.setBlendState(blendState);
        }
    }
}
