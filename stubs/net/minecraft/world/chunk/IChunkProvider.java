// Stand-in for Minecraft's IChunkProvider: the loaded chunks of a world.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    boolean chunkExists(int chunkX, int chunkZ);

    /**
     * The chunk there; an empty chunk (isEmpty) when it is not loaded.
     */
    Chunk provideChunk(int chunkX, int chunkZ);
}
