// Stand-in for Minecraft's MinecraftServer: the game server, with its players.
package net.minecraft.server;

import net.minecraft.command.ICommandSender;
import net.minecraft.profiler.IPlayerUsage;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.IThreadListener;

public abstract class MinecraftServer implements ICommandSender, IThreadListener, IPlayerUsage {
    /**
     * This is made with the server; Minecraft sets it later through setConfigManager.
     */
    private final ServerConfigurationManager serverConfigManager = new ServerConfigurationManager(this);

    public ServerConfigurationManager getConfigurationManager() {
        return serverConfigManager;
    }
}
