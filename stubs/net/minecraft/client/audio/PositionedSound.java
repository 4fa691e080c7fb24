// Stand-in for Minecraft's PositionedSound: a sound played at a place in the world.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/**
 * Unlike the game's class, nothing here reads the volume, pitch or position.
 */
public abstract class PositionedSound implements ISound {
    protected final ResourceLocation positionedSoundLocation;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected float xPosF;
    protected float yPosF;
    protected float zPosF;

    protected PositionedSound(ResourceLocation soundResource) {
        this.positionedSoundLocation = soundResource;
    }

    @Override
    public ResourceLocation getSoundLocation() {
        return positionedSoundLocation;
    }
}
