// Stand-in for ViaMCP: starts ViaLoadingBase for the game.
package de.florianmichael.viamcp;

import de.florianmichael.vialoadingbase.ViaLoadingBase;

public class ViaMCP {
    public static ViaMCP INSTANCE;

    public static void create() {
        INSTANCE = new ViaMCP();
        new ViaLoadingBase();
    }

    /**
     * The version slider belongs to the multiplayer screen, which the stand-in game does not draw.
     */
    public void initAsyncSlider() {
    }
}
