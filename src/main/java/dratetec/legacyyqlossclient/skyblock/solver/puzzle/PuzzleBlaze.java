/*
 * Tracks the blaze name stands each tick, reads their health from the name, and sorts them into
 * kill order. The direction starts unknown and is fixed the first time a stand vanishes that held
 * the lowest or highest health of the tick before. onRender marks stands by their place in that
 * order, boxing the blaze found under a stand or, when none was found, writing the label at the
 * stand itself. Leaving the dungeon, or a tick with no blazes, resets everything.
 */
package dratetec.legacyyqlossclient.skyblock.solver.puzzle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.skyblock.finder.DungeonMobFinder;
import dratetec.legacyyqlossclient.skyblock.util.LargeNumber;
import dratetec.legacyyqlossclient.skyblock.util.Locations;
import dratetec.legacyyqlossclient.skyblock.util.Renderer;
import dratetec.legacyyqlossclient.type.Color;

/**
 * The dungeon blaze puzzle: the blazes must be killed in order of health, lowest first or highest
 * first. Which of the two is learnt from the first blaze killed; until then both ends are shown.
 * The next blaze gets a green box and "1", the one after it a yellow box and "2".
 */
public class PuzzleBlaze {
    /**
     * A blaze name stand without colour codes, e.g. "[Lv15] Blaze 1,234/20,000❤"; group 1 is the
     * current health.
     */
    private static final Pattern BLAZE = Pattern.compile("Blaze ([\\d,.]+[kKmMbB]?)/[\\d,.]+[kKmMbB]?\u2764");
    /**
     * Alpha is the first argument (Color(1, 0, 0, 0) is opaque black in GuiSliderColorRGB), so
     * these are half-transparent green and yellow.
     */
    private static final Color NEXT = new Color(0.5, 0.0, 1.0, 0.0);
    private static final Color AFTER = new Color(0.5, 1.0, 1.0, 0.0);

    /**
     * Name stand to current health, as of the last tick.
     */
    private static Map<Entity, Long> health = new HashMap<>();
    /**
     * Name stands in kill order (lowest health first while the direction is unknown).
     */
    private static List<Entity> order = new ArrayList<>();
    /**
     * Name stand to the blaze under it; a stand with no mob found under it has no entry.
     */
    private static final Map<Entity, Entity> blazes = new HashMap<>();
    /**
     * 0 unknown, 1 lowest health first, -1 highest health first.
     */
    private static int direction = 0;

    public static void onTick() {
        if (Registry.mc.theWorld == null || !Locations.inDungeons()) {
            onUnloadWorld();
            return;
        }
        List<Entity> entities = Registry.mc.theWorld.loadedEntityList;
        Map<Entity, Long> now = new HashMap<>();
        for (Entity entity : entities) {
            if (!(entity instanceof EntityArmorStand)) continue;
            Matcher m = BLAZE.matcher(DungeonMobFinder.getName(entity));
            // Group 1 may carry a suffix such as k, and is handed to LargeNumber.fromString as it
            // stands.
            if (m.find()) now.put(entity, LargeNumber.fromString(m.group(1)));
        }
        // No blazes around: the puzzle is done or out of sight, and the next one starts unknown.
        if (now.isEmpty()) {
            onUnloadWorld();
            return;
        }
        if (direction == 0) {
            // Only the first vanished stand the map yields is judged, so several kills in one tick
            // are decided by that one alone.
            for (Map.Entry<Entity, Long> gone : health.entrySet()) {
                if (now.containsKey(gone.getKey())) continue;
                long min = health.values().stream().min(Long::compare).get();
                long max = health.values().stream().max(Long::compare).get();
                // A kill in the middle (or of equal healths) tells nothing.
                if (min != max && gone.getValue() == min) direction = 1;
                else if (min != max && gone.getValue() == max) direction = -1;
                break;
            }
        }
        health = now;
        order = new ArrayList<>(now.keySet());
        // Direction 0 sorts like 1, so while it is unknown the lowest health is first and the
        // highest last.
        order.sort((a, b) -> (direction == -1 ? -1 : 1) * Long.compare(now.get(a), now.get(b)));
        blazes.clear();
        for (Entity stand : order) {
            Entity blaze = DungeonMobFinder.getMobUnder(stand, entities);
            if (blaze != null) blazes.put(stand, blaze);
        }
    }

    /**
     * Called with a name stand's position relative to the camera when its name tag is drawn.
     */
    public static void onRender(Entity entity, double x, double y, double z) {
        int index = order.indexOf(entity);
        if (index < 0) return;
        String label;
        Color color;
        // While the direction is unknown both ends get "1", e.g. healths 100, 300 and 500 mark the
        // 100 and 500 stands; "2" is shown only once the direction is known.
        if (index == 0 || direction == 0 && index == order.size() - 1) {
            label = "1";
            color = NEXT;
        } else if (index == 1 && direction != 0) {
            label = "2";
            color = AFTER;
        } else {
            return;
        }
        Entity blaze = blazes.get(entity);
        if (blaze != null) {
            double[] at = DungeonMobFinder.offset(entity, blaze, x, y, z);
            DungeonMobFinder.renderBox(blaze, at[0], at[1], at[2], color);
            // The label sits halfway up the blaze, in the box colour at full alpha.
            Renderer.renderText(at[0], at[1] + blaze.height / 2, at[2], 2.0, label, color.r, color.g, color.b, 1.0, Registry.mc.timer.renderPartialTicks);
        } else {
            Renderer.renderText(x, y, z, 2.0, label, color.r, color.g, color.b, 1.0, Registry.mc.timer.renderPartialTicks);
        }
    }

    public static void onUnloadWorld() {
        health = new HashMap<>();
        order = new ArrayList<>();
        blazes.clear();
        direction = 0;
    }
}
