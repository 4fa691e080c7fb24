// Stand-in for Minecraft's EntityArmorStand: an armour stand, which servers also use to show
// floating names.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase {
    public EntityArmorStand(World world) {
        super(world);
        this.width = 0.5F;
        this.height = 1.975F;
    }
}
