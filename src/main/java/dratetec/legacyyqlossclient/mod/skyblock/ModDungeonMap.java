/*
 * Renders a map taken from the last hotbar slot as a HUD element, keeping the last MapData seen so
 * the map stays visible after the item leaves the slot. The constructor subscribes to the event
 * bus so that every world load clears that cached map. Each render first refreshes the cache from
 * the slot, then draws the cached map scaled at the HUD position.
 */
package dratetec.legacyyqlossclient.mod.skyblock;

import net.minecraft.client.gui.MapItemRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.MapData;

import org.lwjgl.opengl.GL11;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.mod.ModHUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.ScaleUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.WorldLoadEvent;

public class ModDungeonMap extends ModHUD implements Listener {
    /**
     * Holds the data of the last "Magical Map" seen in slot 8; it is null until one is seen and
     * again after each world load.
     */
    private MapData map;

    public ModDungeonMap() {
        Client.CLIENT.eventManager.register(this);
    }

    @Override
    public void setInfo() {
        this.modid = "dgm";
        this.descen = "Dungeon Map";
        this.desczh = "Dungeon Map";
    }

    @Override
    public void init() {
        super.init();
        this.setSettingDef("On", false, "Enable this Mod", "开启此 Mod");
        this.setSettingDef("Scale", 7, "Scale", "缩放", 0, 13, "Show");
        this.setSettingDef("always_show", false, "", "");
    }

    @Override
    public ScreenPos getDefaultPos() {
        return new ScreenPos(0, 0, 0.0D, 0.0D);
    }

    @Override
    public int getWidth() {
        return 128;
    }

    @Override
    public int getHeight() {
        return 128;
    }

    @Subscribe
    public void onWorldLoadEvent(WorldLoadEvent.Load event) {
        this.map = null;
    }

    @Override
    public void onRenderEvent(RenderEvent event) {
        // Slot 8 is the last of the nine hotbar slots, indices 0 to 8.
        ItemStack stack = Registry.mc.thePlayer.inventory.getStackInSlot(8);
        MapItemRenderer mapItemRenderer = Registry.mc.entityRenderer.getMapItemRenderer();
        if (stack != null && stack.getItem() == Items.filled_map && stack.getDisplayName().contains("Magical Map")) {
            MapData mapData = Items.filled_map.getMapData(stack, Registry.mc.theWorld);
            // A null result keeps the earlier map rather than clearing it.
            if (mapData != null) {
                this.map = mapData;
            }
        }

        if (this.map != null) {
            double scale = ScaleUtil.getScale((Integer) this.getSetting("Scale"));
            GlStateManager.pushMatrix();
            GlStateManager.scale(scale, scale, 1.0D);
            ScreenPos pos = this.scalePos(event.pos, scale).abs();
            // Moves the origin to the scaled HUD position; the map renderer draws a 128-unit
            // square from there, matching getWidth and getHeight.
            GlStateManager.translate(pos.x, pos.y, 0.0D);
            GlStateManager.enableBlend();
            // GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA give ordinary alpha blending.
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GlStateManager.enableTexture2D();
            // Depth testing and lighting are switched off so the map draws on top without shading,
            // and the colour is reset to opaque white so no earlier tint carries over.
            GlStateManager.disableDepth();
            GlStateManager.disableLighting();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            mapItemRenderer.renderMap(this.map, false);
            GlStateManager.popMatrix();
        }
    }
}
