// Stand-in for NotEnoughUpdates' CrystalMetalDetectorSolver (the Mines of Divan metal detector).
package io.github.moulberry.notenoughupdates.miscfeatures;

import net.minecraft.util.IChatComponent;

/**
 * The solver needs NEU's list of treasure spots, which the stand-in does not have, so it finds and
 * draws nothing.
 */
public class CrystalMetalDetectorSolver {
    public static void initWorld() {
    }

    public static void process(IChatComponent actionBar) {
    }

    public static void render(float partialTicks) {
    }
}
