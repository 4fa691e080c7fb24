// Stand-in for Minecraft's EntityBreakingFX: a crumb of a broken item.
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class EntityBreakingFX extends EntityFX {
    protected EntityBreakingFX(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Makes crumbs of a snowball (the modified game's addition).
     */
    public static class SnowballItemFactory {
        /**
         * The real factory also takes a particle id and makes Items.snowball crumbs.
         */
        public EntityFX getEntityFX(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new EntityBreakingFX(world, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
