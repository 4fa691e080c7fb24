// Stand-in for Minecraft's EntityLightningBolt: a lightning strike at a point.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    public EntityLightningBolt(World world, double x, double y, double z) {
        super(world);
        setPosition(x, y, z);
    }
}
