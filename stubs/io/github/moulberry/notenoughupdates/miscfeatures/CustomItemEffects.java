// Stand-in for NotEnoughUpdates' CustomItemEffects (block overlays of tools such as etherwarp).
package io.github.moulberry.notenoughupdates.miscfeatures;

/**
 * The overlays are NEU's own drawing and are not part of the stand-in.
 */
public class CustomItemEffects {
    public void renderBlockOverlay(float partialTicks) {
    }
}
