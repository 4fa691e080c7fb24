// Stand-in for Minecraft's EntityFX: a particle in a world. It drifts with its speed and is gone
// after its lifetime; the stand-in draws no particles.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFX extends Entity {
    protected double motionX;
    protected double motionY;
    protected double motionZ;
    protected int particleAge = 0;
    /**
     * Always 20 here, while the real particle picks a random lifetime.
     */
    protected int particleMaxAge = 20;

    public EntityFX(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world);
        this.posX = this.prevPosX = this.lastTickPosX = x;
        this.posY = this.prevPosY = this.lastTickPosY = y;
        this.posZ = this.prevPosZ = this.lastTickPosZ = z;
        this.motionX = xSpeed;
        this.motionY = ySpeed;
        this.motionZ = zSpeed;
    }

    /**
     * One tick: moves by its speed and grows older.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        // Unlike the real onUpdate, this has no gravity, no collisions and no 0.98 slowdown.
        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        particleAge++;
    }

    public boolean isExpired() {
        return particleAge >= particleMaxAge;
    }
}
