/*
 * Decorates SkyBlock item stacks with short overlay strings by setting fields on the ItemStack:
 * countOverride for the number slot and infoOverride for a second label. processItem reads the
 * item's ExtraAttributes NBT and chooses in order among a single-enchantment book, a fixed label
 * from itemMap, an upgrade, dungeon or pet level, and finally a boss-tier label. getTier and
 * getData are helpers for the last two cases. Once an id is read, loadedOverride is set before any
 * override is chosen, so each stack is decorated at most once.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import dratetec.legacyyqlossclient.mod.ModManager;

public class ItemStarDisplay {
    /**
     * Maps enchantment keys and item ids to labels that start with a § formatting code or plain
     * text. Enchanted books are looked up by their enchantment key, and other items by their id.
     */
    private static final Map<String, String> itemMap = new HashMap<>();

    static {
        itemMap.put("ultimate_bank", "§dBK");
        itemMap.put("ultimate_jerry", "§dUJ");
        itemMap.put("ultimate_combo", "§dCB");
        itemMap.put("ultimate_no_pain_no_gain", "§dPG");
        itemMap.put("ultimate_wise", "§bUW");
        itemMap.put("ultimate_wisdom", "§bWS");
        itemMap.put("ultimate_last_stand", "§dLS");
        itemMap.put("ultimate_rend", "§dR");
        itemMap.put("ultimate_legion", "§bLG");
        itemMap.put("ultimate_swarm", "§dSW");
        itemMap.put("ultimate_one_for_all", "§bOFA");
        itemMap.put("ultimate_soul_eater", "§bSE");
        itemMap.put("infinite_quiver", "§6IQ");
        itemMap.put("feather_falling", "§6FF");
        itemMap.put("rejuvenate", "§6RJ");
        itemMap.put("overload", "§bOL");
        itemMap.put("lethality", "§6LL");
        itemMap.put("HOT_POTATO_BOOK", "H");
        itemMap.put("FUMING_POTATO_BOOK", "§6F");
        itemMap.put("IMPLOSION_SCROLL", "IMP");
        itemMap.put("WITHER_SHIELD_SCROLL", "WS");
        itemMap.put("SHADOW_WARP_SCROLL", "SW");
        itemMap.put("RUBY_POWER_SCROLL", "§c[❤]");
        itemMap.put("SAPPHIRE_POWER_SCROLL", "§b[✎]");
        itemMap.put("JASPER_POWER_SCROLL", "§c[❁]");
        itemMap.put("AMETHYST_POWER_SCROLL", "§a[❈]");
        itemMap.put("AMBER_POWER_SCROLL", "§6[☘]");
        itemMap.put("OPAL_POWER_SCROLL", "§f[❂]");
    }

    public static void processItem(ItemStack stack) {
        try {
            if (stack.loadedOverride
                    || !Locations.inSkyBlock()
                    || !ModManager.modskb.getSettingOn("item_star_display")) {
                return;
            }
            // A stack without a tag compound throws here, before loadedOverride is set, so it is
            // tried again on the next call; an empty id also returns before marking.
            String id = stack.getTagCompound().getCompoundTag("ExtraAttributes").getString("id");
            if (id.isEmpty()) return;
            // Marking now means later exits and swallowed exceptions still leave the stack marked,
            // so the remaining work runs once per stack.
            stack.loadedOverride = true;
            if ("ENCHANTED_BOOK".equals(id)) {
                NBTTagCompound enchantments = stack.getTagCompound().getCompoundTag("ExtraAttributes").getCompoundTag("enchantments");
                // Only books holding exactly one enchantment get a label; e.g. a book with
                // {ultimate_wise: 5} shows count 5 and info §bUW, while an unmapped enchantment
                // shows its level with a null info.
                if (enchantments.getKeySet().size() != 1) return;
                String enchantment = enchantments.getKeySet().toArray(new String[0])[0];
                stack.countOverride = Integer.toString(enchantments.getInteger(enchantment));
                stack.infoOverride = itemMap.getOrDefault(enchantment, null);
                return;
            }

            // Mapped ids such as FUMING_POTATO_BOOK put their label in the count slot and skip the
            // level logic.
            if (itemMap.containsKey(id)) {
                stack.countOverride = itemMap.get(id);
                return;
            }

            int upgradeLevel = stack.getTagCompound().getCompoundTag("ExtraAttributes").getInteger("upgrade_level");
            int dungeonItemLevel = stack.getTagCompound().getCompoundTag("ExtraAttributes").getInteger("dungeon_item_level");
            int bossTier = stack.getTagCompound().getCompoundTag("ExtraAttributes").getInteger("boss_tier");
            String name = stack.getTagCompound().getCompoundTag("display").getString("Name").replaceAll("\\u00a7.", "").trim();
            // The pet level is the digits before the first ']' of the name once formatting is
            // removed; e.g. "[Lvl 100] X" gives 100. Non-pets get 0.
            int petLevel = "PET".equals(id) ? Integer.parseInt(name.split("]")[0].replaceAll("\\D", "")) : 0;
            // Only the first non-zero value among upgrade level, dungeon item level and pet level
            // is shown.
            if (upgradeLevel != 0) {
                stack.countOverride = Integer.toString(upgradeLevel);
            } else if (dungeonItemLevel != 0) {
                stack.countOverride = Integer.toString(dungeonItemLevel);
            } else if (petLevel != 0) {
                stack.countOverride = Integer.toString(petLevel);
                String petInfo = stack.getTagCompound().getCompoundTag("ExtraAttributes").getString("petInfo");
                String candy = getData(petInfo, "candyUsed");
                int candyUsed = candy == null ? 0 : Integer.parseInt(candy);
                // e.g. a pet whose petInfo has heldItem PET_ITEM_TIER_BOOST and candyUsed 3 gets
                // info §bT3; candy alone gives §b3, and the item alone gives §bT.
                boolean heldItem = "PET_ITEM_TIER_BOOST".equals(getData(petInfo, "heldItem"));
                if (heldItem || candyUsed != 0)
                    stack.infoOverride = (heldItem ? "§bT" : "§b") + (candyUsed == 0 ? "" : "" + candyUsed);
            }

            // This runs after the pet branch, so a boss tier replaces any info set there; e.g. an
            // id starting BURNING_ has tier 3 and takes index 1, §6B.
            if (bossTier != 0) {
                stack.infoOverride = new String[] {"§eH", "§6B", "§cF", "§4I"}[getTier(id) - 2];
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Ranks an id by its prefix, from HOT_ (2) up to INFERNAL_ (5), with 1 for anything else.
     */
    private static int getTier(String id) {
        if (id.startsWith("HOT_")) return 2;
        if (id.startsWith("BURNING_")) return 3;
        if (id.startsWith("FIERY_")) return 4;
        if (id.startsWith("INFERNAL_")) return 5;
        return 1;
    }

    /**
     * Takes the raw text after "key": in a JSON-like string up to the next comma or closing brace,
     * then drops one pair of surrounding quotes; e.g. {"candyUsed":3,...} gives 3. A missing key
     * makes the [1] index fail, and the method returns null. A value containing a comma or brace
     * is cut short.
     */
    private static String getData(String data, String key) {
        try {
            data = data.split("\"" + key + "\":")[1].split("[,}]")[0];
            if (!data.startsWith("\"")) return data;
            return data.substring(1, data.length() - 1);
        } catch (Exception ignore) {
            return null;
        }
    }
}
