// Stand-in for NotEnoughUpdates' Utils: scrolling of long item tooltips by the mouse wheel.
package io.github.moulberry.notenoughupdates.util;

/**
 * NEU shifts the tooltips it draws; the stand-in draws none, so there is nothing to shift.
 */
public class Utils {
    public static void resetScrollTooltip() {
    }

    public static void scrollTooltip(int dWheel) {
    }
}
