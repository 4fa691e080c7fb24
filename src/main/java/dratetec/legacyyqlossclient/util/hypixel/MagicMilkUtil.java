/*
 * Tracks a 30 second countdown for Magic Milk. The countdown starts when a slot update would turn
 * a held bucket into a milk bucket, and it ends early on the wore-off chat message. getDuration
 * turns the time left into ticks.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class MagicMilkUtil {
    /**
     * Starts 10 seconds in the past, so getDuration reports -1 until a drink is detected.
     */
    public static long expireTime = System.currentTimeMillis() - 10000L;

    /**
     * True only for a single, undamaged stack of exactly the given item.
     */
    public static boolean isMagicMilk(ItemStack stack, Item bucket) {
        return stack.getItem() == bucket && stack.stackSize == 1 && stack.getItemDamage() == 0;
    }
    public static void onSetSlot(int windowId, int slot, ItemStack stack) {
        try {
            // Requires slot 0 to 9 of window 0, an incoming milk bucket, a plain bucket currently
            // in the player's inventory at that index, and no open screen.
            if (windowId == 0 && 0 <= slot && slot <= 9 && isMagicMilk(stack, Items.milk_bucket) && HypixelLevelGet.isHypixel() && Registry.mc.theWorld != null && ModManager.modtog.getSettingOn("hypixel_On") && ModManager.modtog.getSettingOn("hypixel_magicmilk") && isMagicMilk(Registry.mc.thePlayer.inventory.getStackInSlot(slot), Items.bucket) && Registry.mc.currentScreen == null) {
                expireTime = System.currentTimeMillis() + 30000L;
            }
        } catch (Exception ignored) {
        }
    }

    public static void onMessage(String msg0) {
        try {
            if (msg0.equals("Your Magic Milk wore off!") || msg0.equals("你的魔法牛奶已失效！")) {
                expireTime = System.currentTimeMillis() - 10000L;
            }
        } catch (Exception ignored) {
        }
    }

    public static int getDuration() {
        long duration = expireTime - System.currentTimeMillis();
        if (0 <= duration && duration <= 30000) {
            // Counts 50 ms ticks: 15000 ms left gives 300. Any value outside 0 to 30000 ms gives
            // -1.
            return (int) (duration / 50);
        } else {
            return -1;
        }
    }
}
