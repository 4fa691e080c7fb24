// Stand-in for Minecraft's MovingObjectPosition: what the crosshair points at.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public MovingObjectType typeOfHit;
    public Entity entityHit;

    /**
     * The crosshair is on this entity.
     */
    public MovingObjectPosition(Entity entity) {
        this.typeOfHit = MovingObjectType.ENTITY;
        this.entityHit = entity;
    }

    public enum MovingObjectType {
        MISS,
        BLOCK,
        ENTITY
    }
}
