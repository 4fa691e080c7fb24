/*
 * Computes a smoothed camera field of view from the render view entity's state and the mod toggle
 * settings. Update is meant to run once per tick: it asks GetCurrentFov for a target, keeps the
 * old curr in prev, then moves curr halfway toward the target. GetFov is read while rendering and
 * blends prev and curr by the partial tick. The two static fields are shared state, and only
 * Update writes them.
 */
package dratetec.legacyyqlossclient.util;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.potion.Potion;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.yqlossclient.util.MathUtil;

public class FovUtil {
    /**
     * Both start at 0. The first Update sets curr to half the target (a target of 70 gives 35,
     * within the bounds), so the view takes a few ticks to settle.
     */
    private static float prev, curr;

    public static void Update() {
        float target = GetCurrentFov(Registry.mc.gameSettings.fovSetting);
        prev = curr;
        // Halving the gap each tick gives exponential easing: from curr 70 toward a target of 90
        // the values are 80, then 85, then 87.5. The result goes through MathUtil.limit with
        // bounds of 0.1 and 1.5 times the FOV setting.
        curr = (float) MathUtil.limit(curr + (target - curr) * 0.5f, 0.1 * Registry.mc.gameSettings.fovSetting, 1.5 * Registry.mc.gameSettings.fovSetting);
    }

    public static float GetFov(float fov, boolean useFOVSetting, float partialTicks) {
        if (!ModManager.modtog.getSettingOn("fovchanger_On"))
            return fov;

        // When useFOVSetting is false, a fixed configured value is returned and the smoothing is ignored.
        if (!useFOVSetting)
            return (float)(double) ModManager.modtog.getSetting("fovchanger_override_nofov");

        // This is a linear blend between the last two ticks: prev 80, curr 85 and partialTicks 0.4
        // give 82. On this path the fov argument is ignored.
        return prev + (curr - prev) * partialTicks;
    }

    /**
     * Picks one base value from the settings by a fixed priority, then scales it by each enabled
     * speed, bow or death effect. A render view entity must be set, because isSprintingRender is
     * called on it directly.
     */
    public static float GetCurrentFov(float fov) {
        if (!ModManager.modtog.getSettingOn("fovchanger_On"))
            return fov;

        float res = fov;
        Entity entity = Registry.mc.getRenderViewEntity();
        boolean flying = (entity instanceof EntityPlayer) && ((EntityPlayer) entity).capabilities.isFlying;
        boolean sprinting = entity.isSprintingRender();
        boolean speed = entity instanceof EntityLivingBase && ((EntityLivingBase) entity).isPotionActive(Potion.moveSpeed);
        boolean slowness = entity instanceof EntityLivingBase && ((EntityLivingBase) entity).isPotionActive(Potion.moveSlowdown);
        // isUsingItem is tested first, so getItemInUse is only read while an item is actually in
        // use.
        boolean shooting = entity instanceof EntityPlayer && ((EntityPlayer) entity).isUsingItem() && ((EntityPlayer) entity).getItemInUse().getItem() == Items.bow;
        boolean dead = entity instanceof EntityLivingBase && ((EntityLivingBase) entity).getHealth() <= 0;
        // Water counts while the FOV changer is on (always, past the check above).
        boolean water = ModManager.modtog.getSettingOn("fovchanger_On") && ActiveRenderInfo.getBlockAtEntityViewpoint(Registry.mc.theWorld, entity, 0.0F).getMaterial() == Material.water;
        boolean enable_speed = ModManager.modtog.getSettingOn("fovchanger_enable_speed");
        boolean enable_bow = ModManager.modtog.getSettingOn("fovchanger_enable_bow");
        boolean enable_death = ModManager.modtog.getSettingOn("fovchanger_enable_death");

        // The branch order sets the priority: death beats bow, slowness beats speed (with both
        // active the slowness override wins), and sprint flight is checked before flight or sprint
        // alone. A state whose own effect toggle is on skips its override and falls through to the
        // movement cases.
        if (dead && !enable_death) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_death");
        } else if (shooting && !enable_bow) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_bow");
        } else if (slowness && !enable_speed) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_slowness");
        } else if (speed && !enable_speed) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_speed");
        } else if (flying && sprinting) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_sprint_flight");
        } else if (flying) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_flight");
        } else if (sprinting) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_sprint");
        } else if (water) {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_water");
        } else {
            res = (float) (double) ModManager.modtog.getSetting("fovchanger_override_idle");
        }

        // Scales by the average of 1 and the ratio of movement speed to walk speed. A ratio of 1.3
        // gives a factor of 1.15, and a ratio of 1 leaves the value unchanged.
        if (enable_speed && entity instanceof EntityPlayer) {
            res *= ((((EntityPlayer) entity).getEntityAttribute(SharedMonsterAttributes.movementSpeed).getAttributeValue()
                    / ((EntityPlayer) entity).capabilities.getWalkSpeed()) + 1) / 2;
        }
        if (enable_bow && shooting) {
            // Converts draw time to seconds at 20 ticks each, then squares it and caps it at 1.
            // After 10 ticks quot is 0.25 and the factor is 0.9625; at 20 or more ticks the factor
            // is 0.85.
            float quot = ((EntityPlayer) entity).getItemInUseDuration() / 20.0F;

            quot *= quot;

            if (quot > 1.0F) {
                quot = 1.0F;
            }

            res *= (float) (1.0 - quot * 0.15000000596046448);
        }
        if (enable_death && entity instanceof EntityLivingBase) {
            float leman_dead_phases = 500.0f;
            // At deathTime 0 the divisor is 1, so living entities are unaffected. At deathTime 500
            // the fraction is 0.5, so the divisor is 2 and the value is halved. As deathTime grows
            // the divisor approaches 3.
            res /= (1.0f - (leman_dead_phases / (((EntityLivingBase) entity).deathTime + leman_dead_phases))) * 2.0f + 1.0f;
        }

        return res;
    }
}
