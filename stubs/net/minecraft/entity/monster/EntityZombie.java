// Stand-in for Minecraft's EntityZombie.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityZombie extends EntityLiving {
    private boolean child;

    public EntityZombie(World world) {
        super(world);
    }

    public boolean isChild() {
        return child;
    }

    /**
     * Unlike Minecraft, this does not resize the zombie.
     */
    public void setChild(boolean child) {
        this.child = child;
    }
}
