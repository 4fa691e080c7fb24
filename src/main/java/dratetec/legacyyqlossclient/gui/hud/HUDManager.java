/*
 * Holds the overlay's HUD elements and starts their per-frame drawing. Registration fills a static
 * list that the layout screen and other code read through getHUDs. render does not walk that list;
 * it fires one RenderEvent on the legacy bus, so each element draws from its own listener. The
 * matrix is pushed and popped around the event, and the colour is reset afterwards.
 */
package dratetec.legacyyqlossclient.gui.hud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.gui.GuiHUDConfig;

/**
 * Keeps the HUD elements in registration order and draws them on the in-game overlay.
 */
public class HUDManager {
    /**
     * Copy-on-write, so code iterating getHUDs never gets a ConcurrentModificationException if an
     * element registers during the loop.
     */
    private static final List<IHUD> huds = new CopyOnWriteArrayList<>();

    /**
     * Adds an element once; a second registration of the same element is ignored. The element
     * still has to be on the legacy event bus to receive RenderEvent.
     */
    public static void register(IHUD hud) {
        if (!huds.contains(hud)) huds.add(hud);
    }

    /**
     * Every registered element, shown or not, in registration order.
     */
    public static List<IHUD> getHUDs() {
        return huds;
    }

    /**
     * The overlay pass, run once per frame where the game draws its in-game overlay. One
     * RenderEvent with no HUD and no position goes out on the legacy bus, so every element gets
     * its own copy placed at its saved position; elements that can't show skip it. Nothing is
     * drawn without a player, nor while the HUD layout screen is open, which draws its own
     * previews instead.
     */
    public void render() {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc == null || mc.thePlayer == null || mc.theWorld == null) return;
        if (mc.currentScreen instanceof GuiHUDConfig) return;
        GlStateManager.pushMatrix();
        new RenderEvent(null, null).call();
        GlStateManager.popMatrix();
        // Leaves the colour white and opaque, so later overlay drawing is not tinted by the last
        // element's colour.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
