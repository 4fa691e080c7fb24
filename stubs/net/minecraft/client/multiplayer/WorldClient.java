// Stand-in for Minecraft's WorldClient: the world the server sends.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class WorldClient extends World {
    /**
     * Sets off a firework at the place: a particle that would start its explosions (the stand-in's
     * particles draw nothing, so no explosion is made of the compound).
     */
    public void makeFireworks(double x, double y, double z, double motionX, double motionY, double motionZ, NBTTagCompound compound) {
        // Adds a plain EntityFX, where the real game adds an EntityFireworkStarterFX.
        Minecraft.getMinecraft().effectRenderer.addEffect(new EntityFX(this, x, y, z, motionX, motionY, motionZ));
    }
}
