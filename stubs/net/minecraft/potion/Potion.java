// Stand-in for Minecraft's Potion: the kinds of potion effect the client names, by id. The status
// icon index is the icon's place in the inventory texture, 8 to a row.
package net.minecraft.potion;

import net.minecraft.util.StringUtils;

public class Potion {
    /**
     * Every potion, at its id.
     */
    public static final Potion[] potionTypes = new Potion[32];

    public static final Potion moveSpeed = new Potion(1, "potion.moveSpeed", 0);
    public static final Potion moveSlowdown = new Potion(2, "potion.moveSlowdown", 1);
    public static final Potion digSpeed = new Potion(3, "potion.digSpeed", 2);
    public static final Potion digSlowdown = new Potion(4, "potion.digSlowDown", 3);
    private static final Potion jump = new Potion(8, "potion.jump", 10);
    private static final Potion invisibility = new Potion(14, "potion.invisibility", 8);

    public final int id;
    private final String name;
    private final int statusIconIndex;

    private Potion(int id, String name, int statusIconIndex) {
        this.id = id;
        this.name = name;
        this.statusIconIndex = statusIconIndex;
        potionTypes[id] = this;
    }

    /**
     * The translation key of the potion's name.
     */
    public String getName() {
        return name;
    }

    public int getStatusIconIndex() {
        return statusIconIndex;
    }

    /**
     * The time the effect has left, as minutes and seconds, e.g. "1:05".
     */
    public static String getDurationString(PotionEffect effect) {
        // Always formats the ticks; Minecraft shows "**:**" instead for an effect marked as of
        // maximum duration.
        return StringUtils.ticksToElapsedTime(effect.getDuration());
    }
}
