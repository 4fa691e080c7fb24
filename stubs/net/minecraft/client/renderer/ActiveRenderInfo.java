// Stand-in for Minecraft's ActiveRenderInfo: what the camera sees.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class ActiveRenderInfo {
    /** The stand-in's camera is always a player's eyes. */
    private static final double EYE_HEIGHT = 1.62D;

    /**
     * The block at the eyes of the entity (where it will be partialTicks into the tick).
     */
    public static Block getBlockAtEntityViewpoint(World world, Entity entity, float partialTicks) {
        double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks + EntityRenderer.cameraPositionX;
        double y = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks + EYE_HEIGHT + EntityRenderer.cameraPositionY;
        double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks + EntityRenderer.cameraPositionZ;
        int blockX = (int) Math.floor(x);
        int blockY = (int) Math.floor(y);
        int blockZ = (int) Math.floor(z);
        // Liquid is not measured here, while the real method gives the block above when the eyes
        // are over the liquid's surface.
        return world.getChunkProvider().provideChunk(blockX >> 4, blockZ >> 4).getBlock(blockX & 15, blockY, blockZ & 15);
    }
}
