// Stand-in for Dungeon Rooms' Waypoints, which marks the secrets of the current room.
package io.github.quantizr.dungeonrooms.dungeons.catacombs;

import net.minecraft.network.Packet;
import net.minecraft.util.BlockPos;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

/**
 * Without the mod's room data there are no secrets to mark, so every hook leaves things as they
 * are and nothing is drawn.
 */
public class Waypoints {
    public void onActionBar(IChatComponent message) {
    }

    public void onInputEvent() {
    }

    public void onReceivePacket(Packet packet) {
    }

    public void onRightClickBlock(World world, BlockPos pos) {
    }

    public void onWorldRenderLast(float partialTicks) {
    }
}
