// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it, with its cape.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import dratetec.legacyyqlossclient.util.https.impl.DratetecCapeGet;

public abstract class AbstractClientPlayer extends EntityPlayer {
    /** The player's cape from the client's cape server, once it is there (the modified game's addition). */
    public ResourceLocation locationDratetecCape;

    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
        // HOOK the client fetches the player's cape
        DratetecCapeGet.reloadCape(this, false);
    }

    /**
     * The cape drawn on the player's back, or null: the stand-in's players have no cape of the
     * game's own.
     */
    public ResourceLocation getLocationCape() {
        // HOOK the client's cape
        return locationDratetecCape;
    }
}
