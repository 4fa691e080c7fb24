// Stand-in for Minecraft's IntegratedServer: the server of a singleplayer world, inside the game.
package net.minecraft.server.integrated;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
