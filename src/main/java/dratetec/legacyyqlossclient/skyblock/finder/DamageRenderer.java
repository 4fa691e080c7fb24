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
import net.minecraft.util.Vec3;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.skyblock.util.CapacityList;
import dratetec.legacyyqlossclient.skyblock.util.LargeNumber;
import dratetec.legacyyqlossclient.skyblock.util.Renderer;

/**
 * SkyBlock shows each hit as a name stand whose name is the damage. With "override_damage" on,
 * each new one is hidden and drawn again here, while "override_damage_show" is on: number format
 * "override_damage_format" (see LargeNumber.toString), size "damage_normal" or "damage_crit",
 * moved sideways at random by up to "damage_range" and up by "damage_height" from where the
 * stand's name was. Each number fades in, shrinks and fades out over 20 ticks.
 * <p>
 * Listeners are told of every new damage number in the same form, whether or not the override is
 * on, so other damage renderers show the same numbers.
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
    private static final int MAX_DAMAGE_COUNT = 1024;

    private static final CapacityList<Damage> damages = new CapacityList<>(MAX_DAMAGE_COUNT, Damage[]::new);
    private static final Set<Entity> seen = Collections.newSetFromMap(new WeakHashMap<>());
    private static final List<DamageListener> listeners = new CopyOnWriteArrayList<>();
    private static final Random random = new Random();

    public interface DamageListener {
        /**
         * text carries its own colour codes, color is the base colour (RGB), size the scale, and
         * x, y, z the world position to draw at.
         */
        void onDamage(Entity stand, String text, int color, double size, double x, double y, double z);
    }

    public static void addListener(DamageListener listener) {
        listeners.add(listener);
    }

    public static void onTick() {
        damages.forEach(Damage::tick);
        boolean override = ModManager.modskb.getSettingOn("override_damage");
        if (Registry.mc.theWorld == null || !override && listeners.isEmpty()) return;
        for (Entity entity : Registry.mc.theWorld.loadedEntityList) {
            if (!(entity instanceof EntityArmorStand) || seen.contains(entity)) continue;
            // The name with its colour codes, so the number keeps its first colour.
            String name = entity.getDisplayName().getFormattedText();
            Matcher m = DAMAGE.matcher(name.replaceAll("\u00a7.", ""));
            if (!m.matches()) continue;
            seen.add(entity);
            boolean crit = !m.group(1).isEmpty();
            String number = LargeNumber.toString(LargeNumber.fromString(m.group(2)), (int) ModManager.modskb.getSetting("override_damage_format"));
            String text = (crit ? critText(number) : firstColor(name) + number) + m.group(4);
            double size = (double) ModManager.modskb.getSetting(crit ? "damage_crit" : "damage_normal");
            double range = (double) ModManager.modskb.getSetting("damage_range");
            double x = entity.posX + (random.nextDouble() * 2 - 1) * range;
            // where the game draws the stand's name, then "damage_height" higher
            double y = entity.posY + entity.height + 0.5 + (double) ModManager.modskb.getSetting("damage_height");
            double z = entity.posZ + (random.nextDouble() * 2 - 1) * range;
            for (DamageListener listener : listeners) {
                listener.onDamage(entity, text, 0xFFFFFF, size, x, y, z);
            }
            if (override) {
                entity.setAlwaysRenderNameTag(false);
                if (ModManager.modskb.getSettingOn("override_damage_show")) damages.add(new Damage(text, size, x, y, z));
            }
        }
    }

    public static void onRender(float partialTicks) {
        if (Registry.mc.theWorld == null || !ModManager.modskb.getSettingOn("override_damage")) return;
        damages.forEach(damage -> {
            damage.render(partialTicks);
            return false;
        });
    }

    public static void onWorldUnload() {
        damages.clear();
        seen.clear();
    }

    /**
     * "§f✧", the digits running from white to red, "§c✧".
     */
    private static String critText(String number) {
        StringBuilder text = new StringBuilder("\u00a7f\u2727");
        for (int i = 0; i < number.length(); i++) {
            text.append('\u00a7').append(CRIT_COLORS[i * CRIT_COLORS.length / number.length()]).append(number.charAt(i));
        }
        return text.append("\u00a7c\u2727").toString();
    }

    /**
     * The name's first colour code, white without one.
     */
    private static String firstColor(String name) {
        Matcher m = Pattern.compile("\u00a7[0-9a-fA-F]").matcher(name);
        return m.find() ? m.group() : "\u00a7f";
    }

    private static class Damage {
        final String text;
        final double x, y, z;
        double size, prevSize;
        double alpha = 0, prevAlpha = 0;
        int ticks = 0;

        Damage(String text, double size, double x, double y, double z) {
            this.text = text;
            this.size = this.prevSize = size;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        /**
         * Returns true once 20 ticks are over, which removes it.
         */
        boolean tick() {
            prevSize = size;
            prevAlpha = alpha;
            // in over the first 3 ticks, out over the last 3
            alpha = Math.min(1, ticks < 3 ? (ticks + 1) / 3.0 : (19 - ticks) / 3.0);
            // 0.94, 0.88, ... 0.64 over the first 6 ticks leaves about 23% of the size
            if (ticks < 6) size *= 0.94 - 0.06 * ticks;
            return ++ticks >= 20;
        }

        void render(float partialTicks) {
            int a = (int) (Renderer.interpolate(prevAlpha, alpha, partialTicks) * 255);
            // The font draws alpha below 4 as opaque.
            if (a < 4) return;
            Renderer.renderDamageText(text, new Vec3(x, y, z), partialTicks, Renderer.interpolate(prevSize, size, partialTicks), a << 24 | 0xFFFFFF);
        }
    }
}
