/*
 * Static queries about the client world, each giving false, null or -1 when no world is loaded.
 * isInEncryptedServer looks at the connection instead. getHighestBlockY builds on isChunkLoaded
 * and getChunk to find a column's top block.
 */
package dratetec.yqlossclient.proxy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class WorldUtil {
  public static boolean isInEncryptedServer() {
    Minecraft minecraft = Minecraft.getMinecraft();

    // True only for a remote connection with an encrypted channel. The integrated server and no
    // connection at all never count.
    return !minecraft.isIntegratedServerRunning() && minecraft.getNetHandler() != null && minecraft.getNetHandler().getNetworkManager().getIsencrypted();
  }

  public static boolean isWorldLoaded() {
    return Minecraft.getMinecraft().theWorld != null;
  }

  public static boolean isChunkLoaded(int chunkX, int chunkZ) {
    if (!isWorldLoaded()) return false;

    IChunkProvider chunkProvider = Minecraft.getMinecraft().theWorld.getChunkProvider();

    // The isEmpty check leaves out blank chunks, so a chunk counts only when it exists and holds
    // data.
    return chunkProvider.chunkExists(chunkX, chunkZ) && !chunkProvider.provideChunk(chunkX, chunkZ).isEmpty();
  }

  public static Chunk getChunk(int chunkX, int chunkZ) {
    if (!isWorldLoaded()) return null;
    return Minecraft.getMinecraft().theWorld.getChunkProvider().provideChunk(chunkX, chunkZ);
  }

  public static int getHighestBlockY(int x, int z) {
    if (!isWorldLoaded()) return -1;

    // Arithmetic shift floors toward negative infinity: x = -1 gives chunk -1 with local x 15.
    int chunkX = x >> 4;
    int chunkZ = z >> 4;
    if (!isChunkLoaded(chunkX, chunkZ)) return -1;

    Chunk chunk = getChunk(chunkX, chunkZ);
    // Scans down from the top, so the first non-air block is the highest one.
    for (int y = 255; y >= 0; y--) {
      // chunk-local coordinates
      if (chunk.getBlock(x & 15, y, z & 15) != Blocks.air) {
        return y;
      }
    }

    // An all-air column also gives -1, the same value as an unloaded chunk.
    return -1;
  }
}
