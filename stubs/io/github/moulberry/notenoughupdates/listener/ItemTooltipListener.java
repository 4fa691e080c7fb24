// Stand-in for NotEnoughUpdates' ItemTooltipListener, which adds lines to item tooltips.
package io.github.moulberry.notenoughupdates.listener;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * The lines NEU adds come from its item repository, which the stand-in does not have, so the
 * tooltip is left as it is.
 */
public class ItemTooltipListener {
    public void onItemTooltipLow(ItemStack stack, List<String> tooltip) {
    }
}
