// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    /** The player's cape from the client's cape server, once it is there (the modified game's addition). */
    public ResourceLocation locationDratetecCape;

    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }
}
