// Stand-in for Minecraft's ServerConfigurationManager: the players on a server.
package net.minecraft.server.management;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class ServerConfigurationManager {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> playerEntityList = new CopyOnWriteArrayList<>();

    public ServerConfigurationManager(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServerInstance() {
        return server;
    }

    /**
     * Only adds the player to the list; Minecraft's method also spawns the player in the world and
     * sends player-list packets.
     */
    public void playerLoggedIn(EntityPlayerMP player) {
        playerEntityList.add(player);
    }

    public void playerLoggedOut(EntityPlayerMP player) {
        playerEntityList.remove(player);
    }

    public List<EntityPlayerMP> getPlayerList() {
        return playerEntityList;
    }
}
