// Stand-in for Minecraft's MovingObjectPosition: what the crosshair points at.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/**
 * Has no hitVec or sideHit, which Minecraft's sets in its constructors.
 */
public class MovingObjectPosition {
    public MovingObjectType typeOfHit;
    public Entity entityHit;
    private BlockPos blockPos;

    /**
     * The crosshair is on this entity.
     */
    public MovingObjectPosition(Entity entity) {
        this.typeOfHit = MovingObjectType.ENTITY;
        this.entityHit = entity;
    }

    /**
     * The crosshair is on the block at the position, or (MISS) on nothing within reach.
     */
    public MovingObjectPosition(MovingObjectType type, BlockPos pos) {
        this.typeOfHit = type;
        this.blockPos = pos;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public enum MovingObjectType {
        MISS,
        BLOCK,
        ENTITY
    }
}
