// Stand-in for Minecraft's WorldClient: the world the server sends.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
}
