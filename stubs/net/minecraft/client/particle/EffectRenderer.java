// Stand-in for Minecraft's EffectRenderer: the particles alive, each ticked until its lifetime
// ends.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class EffectRenderer {
    private final List<EntityFX> effects = new ArrayList<>();

    public void addEffect(EntityFX effect) {
        // Old particles are never dropped here, while the real renderer keeps at most 4000 in each
        // list.
        effects.add(effect);
    }

    /**
     * One tick of every particle; those whose lifetime ended are dropped.
     */
    /**
     * How many particles there are, as the debug screen shows it.
     */
    public String getStatistics() {
        return String.valueOf(effects.size());
    }

    public void updateEffects() {
        for (EntityFX effect : effects) effect.onUpdate();
        effects.removeIf(EntityFX::isExpired);
    }
}
