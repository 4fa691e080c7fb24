// Stand-in for Minecraft's EntityLivingBase: an entity with health, potion effects, attributes
// and an arm swing. Each tick (onUpdate) its effects count down and end at 0, a swing runs on
// (6 ticks long), and a dead entity's deathTime counts up.
package net.minecraft.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    /**
     * Fixed here; Minecraft makes the swing shorter under Haste and longer under Mining Fatigue.
     */
    private static final int SWING_TICKS = 6;

    /**
     * Active effects by potion id.
     */
    private final Map<Integer, PotionEffect> activePotionsMap = new TreeMap<>();
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private float health = 20.0F;
    public int deathTime;
    public boolean isSwingInProgress;
    public float swingProgress;
    public float prevSwingProgress;
    private int swingProgressInt;

    public EntityLivingBase() {
    }

    public EntityLivingBase(World world) {
        super(world);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (health <= 0) deathTime++;
        updatePotionEffects();
        updateArmSwingProgress();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Stored as given; Minecraft clamps health to between 0 and the maximum.
        this.health = health;
    }

    public float getMaxHealth() {
        // Fixed at 20; Minecraft reads the max-health attribute.
        return 20.0F;
    }

    /**
     * Extra health over the maximum (from a golden apple): none in the stand-in.
     */
    public float getAbsorptionAmount() {
        return 0.0F;
    }

    /**
     * Starts a swing of the arm, unless one is under way.
     */
    public void swingItem() {
        if (!isSwingInProgress) {
            isSwingInProgress = true;
            swingProgressInt = -1;
        }
    }

    private void updateArmSwingProgress() {
        prevSwingProgress = swingProgress;
        if (isSwingInProgress && ++swingProgressInt >= SWING_TICKS) {
            isSwingInProgress = false;
            swingProgressInt = 0;
        }
        swingProgress = isSwingInProgress ? swingProgressInt / (float) SWING_TICKS : 0;
    }

    /**
     * Adds the effect, in place of any effect of the same potion.
     */
    public void addPotionEffect(PotionEffect effect) {
        // Minecraft instead merges the new effect into an existing one of the same potion.
        activePotionsMap.put(effect.getPotionID(), effect);
    }

    public void removePotionEffect(int potionId) {
        activePotionsMap.remove(potionId);
    }

    /**
     * Counts every effect down one tick, and ends those that run out.
     */
    private void updatePotionEffects() {
        for (Iterator<PotionEffect> effects = activePotionsMap.values().iterator(); effects.hasNext(); ) {
            if (!effects.next().onUpdate()) effects.remove();
        }
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return activePotionsMap.values();
    }

    public boolean isPotionActive(Potion potion) {
        return activePotionsMap.containsKey(potion.id);
    }

    /**
     * The active effect of the potion, or null.
     */
    public PotionEffect getActivePotionEffect(Potion potion) {
        return activePotionsMap.get(potion.id);
    }

    /**
     * The entity's value of the attribute, starting at the attribute's default.
     */
    public IAttributeInstance getEntityAttribute(IAttribute attribute) {
        // Made on demand here; Minecraft gives null for an attribute the entity lacks.
        return attributes.computeIfAbsent(attribute, AttributeValue::new);
    }

    private static class AttributeValue implements IAttributeInstance {
        private double baseValue;

        AttributeValue(IAttribute attribute) {
            this.baseValue = attribute.getDefaultValue();
        }

        @Override
        public double getBaseValue() {
            return baseValue;
        }

        @Override
        public void setBaseValue(double value) {
            this.baseValue = value;
        }

        @Override
        public double getAttributeValue() {
            return baseValue;
        }
    }
}
