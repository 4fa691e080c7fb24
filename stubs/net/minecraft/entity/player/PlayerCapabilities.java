// Stand-in for Minecraft's PlayerCapabilities: whether a player flies, and its walking speed.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean isFlying;
    private final float walkSpeed = 0.1F;

    public float getWalkSpeed() {
        return walkSpeed;
    }
}
