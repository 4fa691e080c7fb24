// Stand-in for NotEnoughUpdates' EnchantingSolvers (the experimentation table solvers).
package io.github.moulberry.notenoughupdates.miscfeatures;

/**
 * The solvers read chest screens the stand-in game does not have, so they do nothing.
 */
public class EnchantingSolvers {
    public static void onGuiOpen() {
    }

    public static void onTickEnd() {
    }

    public static void onTickStart() {
    }
}
