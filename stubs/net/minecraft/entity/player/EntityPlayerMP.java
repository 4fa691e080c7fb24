// Stand-in for Minecraft's EntityPlayerMP: a player as the server sees it; what the server sends
// it goes through its playerNetServerHandler.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    /**
     * Set when the player's connection (NetHandlerPlayServer) is made.
     */
    public NetHandlerPlayServer playerNetServerHandler;

    public EntityPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }
}
