/*
 * Finds the dungeon mobs to outline and draws their boxes. onTick rebuilds three maps from the
 * loaded entities each tick: mobs that are boxed on their own, and armor stands whose name marks a
 * mob beneath them, each paired with that mob and with its colour setting. onRender runs for each
 * entity whose name tag is drawn and reads those maps, so a box only appears while the game is
 * drawing a tag for the boxed entity or its stand. No entry outlives one tick.
 */
package dratetec.legacyyqlossclient.skyblock.finder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.player.EntityPlayer;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.skyblock.util.Locations;
import dratetec.legacyyqlossclient.skyblock.util.Renderer;
import dratetec.legacyyqlossclient.type.Color;

/**
 * Boxes dungeon mobs in the colours of the "box_color_*" settings; a colour with alpha 0 turns its
 * box off. Bats and the player-shaped mobs are boxed when their own name tag is drawn. Starred
 * mobs and Fels are known by the name stand above them, and are boxed when that stand's name tag
 * is drawn.
 */
public class DungeonMobFinder {
    /**
     * Entity boxed itself, to the setting holding its colour.
     */
    private static final Map<Entity, String> boxed = new HashMap<>();
    /**
     * Name stand, to the mob under it and the setting holding the mob's colour.
     */
    private static final Map<Entity, Entity> standMobs = new HashMap<>();
    /**
     * Same keys as standMobs; both are filled together, so a stand is in one exactly when it is in
     * the other.
     */
    private static final Map<Entity, String> standColors = new HashMap<>();

    /**
     * Rebuilt every tick from the loaded entities, and empty outside dungeons.
     */
    public static void onTick() {
        // Cleared before the dungeon check, so leaving a dungeon or the world drops every box on
        // the next tick.
        boxed.clear();
        standMobs.clear();
        standColors.clear();
        if (Registry.mc.theWorld == null || !Locations.inDungeons()) return;
        List<Entity> entities = Registry.mc.theWorld.loadedEntityList;
        for (Entity entity : entities) {
            if (entity == Registry.mc.thePlayer) continue;
            String name = getName(entity);
            if (entity instanceof EntityBat) {
                boxed.put(entity, "box_color_bat");
            } else if (entity instanceof EntityPlayer) {
                // Player-shaped mobs are told apart only by name; Livid is matched at the end of
                // the name, so text before it still counts.
                if (name.contains("Shadow Assassin")) boxed.put(entity, "box_color_shadowass");
                else if (name.contains("Lost Adventurer")) boxed.put(entity, "box_color_lostadv");
                else if (name.endsWith("Livid")) boxed.put(entity, "box_color_livid");
            } else if (entity instanceof EntityArmorStand) {
                // A star mark wins over Fels when a name holds both; other stands get no colour.
                String color = name.contains("\u272f") ? "box_color_star" : name.contains("Fels") ? "box_color_fels" : null;
                // The nearest-mob scan over all entities runs only for stands that got a colour.
                Entity mob = color == null ? null : getMobUnder(entity, entities);
                if (mob != null) {
                    standMobs.put(entity, mob);
                    standColors.put(entity, color);
                }
            }
        }
    }

    /**
     * x, y and z are where the entity stands, relative to the camera, as the game passes them to
     * its name tag drawing.
     */
    public static void onRender(Entity entity, double x, double y, double z) {
        // An entity the game draws a tag for but that was not found last tick is in neither map
        // and gets no box.
        String color = boxed.get(entity);
        if (color != null) {
            renderBox(entity, x, y, z, (Color) ModManager.modskb.getSetting(color));
        }
        Entity mob = standMobs.get(entity);
        if (mob != null) {
            // The stand's tag position is turned into the mob's, since the mob is boxed while the
            // stand is being drawn.
            double[] at = offset(entity, mob, x, y, z);
            renderBox(mob, at[0], at[1], at[2], (Color) ModManager.modskb.getSetting(standColors.get(entity)));
        }
    }

    /**
     * The name without colour codes.
     */
    public static String getName(Entity entity) {
        // Each section sign and the one character after it are removed, so a coloured name loses
        // its two-character colour prefix.
        return entity.getDisplayName().getUnformattedText().replaceAll("\u00a7.", "");
    }

    /**
     * The nearest living entity other than a name stand or the player that stands under the name
     * stand: within a block sideways and up to 4 blocks below.
     */
    public static Entity getMobUnder(Entity stand, List<Entity> entities) {
        Entity nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (Entity mob : entities) {
            if (!(mob instanceof EntityLivingBase) || mob instanceof EntityArmorStand || mob == Registry.mc.thePlayer) continue;
            double dx = mob.posX - stand.posX;
            // Measured downward: dy is positive when the mob is lower than the stand, e.g. a stand
            // at y 72.0 and a mob at 70.1 give 1.9, which passes.
            double dy = stand.posY - mob.posY;
            double dz = mob.posZ - stand.posZ;
            if (Math.abs(dx) > 1 || Math.abs(dz) > 1 || dy < 0 || dy > 4) continue;
            // Squared distance is enough to compare, so no root is taken; on a tie the mob found
            // first is kept.
            double dist = dx * dx + dy * dy + dz * dz;
            if (dist < nearestDist) {
                nearest = mob;
                nearestDist = dist;
            }
        }
        return nearest;
    }

    /**
     * Where mob is relative to the camera, given where the entity drawn is: both positions are
     * interpolated to the current frame.
     */
    public static double[] offset(Entity drawn, Entity mob, double x, double y, double z) {
        double pt = Registry.mc.timer.renderPartialTicks;
        return new double[]{
                x + Renderer.interpolate(mob.lastTickPosX, mob.posX, pt) - Renderer.interpolate(drawn.lastTickPosX, drawn.posX, pt),
                y + Renderer.interpolate(mob.lastTickPosY, mob.posY, pt) - Renderer.interpolate(drawn.lastTickPosY, drawn.posY, pt),
                z + Renderer.interpolate(mob.lastTickPosZ, mob.posZ, pt) - Renderer.interpolate(drawn.lastTickPosZ, drawn.posZ, pt)};
    }

    /**
     * A box the size of the entity around its feet position x, y, z (relative to the camera).
     */
    public static void renderBox(Entity entity, double x, double y, double z, Color color) {
        Color c = color.getColor();
        if (c.a <= 0) return;
        // Half the width goes on each side, e.g. width 0.6 spans x - 0.3 to x + 0.3; the height
        // goes up from the feet.
        double w = entity.width / 2.0;
        Renderer.renderBox(x - w, y, z - w, x + w, y + entity.height, z + w, c.r, c.g, c.b, c.a);
    }
}
