/*
 * Checks the loaded armor stands each tick for names that read as damage numbers and handles each
 * such stand once. For each one, it passes a reformatted number, a position and a size to every
 * registered DamageListener. The seen set, shared by onTick() and onWorldUnload(), keeps a stand
 * from being handled twice. Listeners are added through addListener() and called from onTick() in
 * the same pass, and all settings come from ModManager.modskb.
 */
package dratetec.legacyyqlossclient.skyblock.finder;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.skyblock.util.LargeNumber;

/**
 * SkyBlock shows each hit as a name stand whose name is the damage. With "override_damage" on,
 * each new one is hidden and, while "override_damage_show" is on, handed to the listeners to draw
 * (the Kotlin side's CustomDamage draws it): number format "override_damage_format" (see
 * LargeNumber.toString), size "damage_normal" or "damage_crit", moved sideways at random by up to
 * "damage_range" and up by "damage_height" from where the stand's name was. With it off, the
 * stand's own name is the number.
 */
public class DamageRenderer {
    /**
     * A damage name without colour codes: "1,234", or "✧1,234✧" for a critical hit, with up to
     * two symbols after it.
     */
    private static final Pattern DAMAGE = Pattern.compile("(\u2727?)(\\d[\\d,]*)(\u2727?)([^\\d\\s]{0,2})");
    /**
     * The colours a critical hit runs through, first digit to last.
     */
    private static final char[] CRIT_COLORS = {'f', 'e', '6', 'c'};

    /**
     * Weak keys, so stands that leave the world drop out of the set without onWorldUnload().
     */
    private static final Set<Entity> seen = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * A copy-on-write list, so a listener can be added while onTick() is walking through it.
     */
    private static final List<DamageListener> listeners = new CopyOnWriteArrayList<>();
    private static final Random random = new Random();

    public interface DamageListener {
        /**
         * text carries its own colour codes, color is the base colour (RGB), size the scale, and
         * x, y, z the world position to draw at.
         */
        void onDamage(Entity stand, String text, int color, double size, double x, double y, double z);
    }

    /**
     * Nothing stops the same listener from being added twice, and then it is called twice per hit.
     */
    public static void addListener(DamageListener listener) {
        listeners.add(listener);
    }

    public static void onTick() {
        if (Registry.mc.theWorld == null || !ModManager.modskb.getSettingOn("override_damage")) return;
        for (Entity entity : Registry.mc.theWorld.loadedEntityList) {
            if (!(entity instanceof EntityArmorStand) || seen.contains(entity)) continue;
            // The name with its colour codes, so the number keeps its first colour.
            String name = entity.getDisplayName().getFormattedText();
            // Colour codes ("§" plus one character) are stripped before matching, so the pattern
            // sees plain text.
            Matcher m = DAMAGE.matcher(name.replaceAll("\u00a7.", ""));
            // The whole name has to match. A stand whose name fails is not marked seen and is
            // checked again on the next tick.
            if (!m.matches()) continue;
            // Marked before the show check, so each stand is handled once even while
            // override_damage_show is off.
            seen.add(entity);
            // Only a leading ✧ marks a crit. Group 3, the trailing one, is not read, because
            // critText() adds both.
            boolean crit = !m.group(1).isEmpty();
            // Group 2, commas included, goes to LargeNumber.fromString(), and the format setting
            // then decides the text.
            String number = LargeNumber.toString(LargeNumber.fromString(m.group(2)), (int) ModManager.modskb.getSetting("override_damage_format"));
            // Group 4, up to two trailing symbols, is kept after the number in both cases.
            String text = (crit ? critText(number) : firstColor(name) + number) + m.group(4);
            double size = (double) ModManager.modskb.getSetting(crit ? "damage_crit" : "damage_normal");
            double range = (double) ModManager.modskb.getSetting("damage_range");
            // The offset falls in [-range, range) on x and on z separately.
            double x = entity.posX + (random.nextDouble() * 2 - 1) * range;
            // where the game draws the stand's name, then "damage_height" higher
            double y = entity.posY + entity.height + 0.5 + (double) ModManager.modskb.getSetting("damage_height");
            double z = entity.posZ + (random.nextDouble() * 2 - 1) * range;
            // The stand's own name is hidden whether or not the text is shown.
            entity.setAlwaysRenderNameTag(false);
            if (!ModManager.modskb.getSettingOn("override_damage_show")) continue;
            for (DamageListener listener : listeners) {
                listener.onDamage(entity, text, 0xFFFFFF, size, x, y, z);
            }
        }
    }

    /**
     * Forgets the handled stands, so a new world starts with none seen.
     */
    public static void onWorldUnload() {
        seen.clear();
    }

    /**
     * "§f✧", the digits running from white to red, "§c✧".
     */
    private static String critText(String number) {
        StringBuilder text = new StringBuilder("\u00a7f\u2727");
        for (int i = 0; i < number.length(); i++) {
            // Each digit's colour index is i * 4 / length. For "1,234" (length 5) that gives 0, 0,
            // 1, 2, 3, which are the colours f, f, e, 6, c.
            text.append('\u00a7').append(CRIT_COLORS[i * CRIT_COLORS.length / number.length()]).append(number.charAt(i));
        }
        return text.append("\u00a7c\u2727").toString();
    }

    /**
     * The name's first colour code, white without one.
     */
    private static String firstColor(String name) {
        // Only colour codes 0-9 and a-f count, so a format code such as §l placed before the
        // colour is passed over.
        Matcher m = Pattern.compile("\u00a7[0-9a-fA-F]").matcher(name);
        return m.find() ? m.group() : "\u00a7f";
    }
}
