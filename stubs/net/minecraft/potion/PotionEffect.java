// Stand-in for Minecraft's PotionEffect: a potion acting on an entity, with its level
// (amplifier 0 is level I) and the ticks it has left.
package net.minecraft.potion;

public class PotionEffect {
    private final int potionID;
    private int duration;
    private final int amplifier;

    public PotionEffect(int potionID, int duration, int amplifier) {
        this.potionID = potionID;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int getPotionID() {
        return potionID;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /**
     * The translation key of the potion's name.
     */
    public String getEffectName() {
        return Potion.potionTypes[potionID].getName();
    }

    /**
     * Counts one tick down; false once the effect has run out.
     */
    public boolean onUpdate() {
        // Only counts down; Minecraft's takes the entity and applies the potion's effect on the
        // ticks it is due.
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() {
        return getEffectName() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
