// Stand-in for Minecraft's World: the entities, chunks, scoreboard and map data of the world the
// player is in. updateEntities runs each entity's tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.block.Block;
import net.minecraft.client.main.Console;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.MapData;

public abstract class World {
    public final List<Entity> loadedEntityList = new CopyOnWriteArrayList<>();
    public final List<Entity> weatherEffects = new ArrayList<>();
    public final WorldProvider provider;
    private final Scoreboard worldScoreboard = new Scoreboard();
    private final Map<String, MapData> mapDataMap = new HashMap<>();
    private final ChunkMap chunkProvider = new ChunkMap();

    /**
     * A world in the overworld (dimension 0).
     */
    protected World() {
        this(WorldProvider.getProviderForDimension(0));
    }

    protected World(WorldProvider provider) {
        this.provider = provider;
    }

    /**
     * Always adds the entity and returns true, while Minecraft's checks that the entity's chunk is
     * loaded and adds the entity to that chunk.
     */
    public boolean spawnEntityInWorld(Entity entity) {
        loadedEntityList.add(entity);
        return true;
    }

    /**
     * Only ticks each loaded entity, while Minecraft's also ticks weather effects, removes dead
     * entities and updates tile entities.
     */
    public void updateEntities() {
        for (Entity entity : loadedEntityList) entity.onUpdate();
    }

    /**
     * Adds a weather effect, such as lightning.
     */
    public boolean addWeatherEffect(Entity entity) {
        weatherEffects.add(entity);
        return true;
    }

    /**
     * Plays a sound and particle effect at the position; 2001 is a block breaking, with the
     * block's state id as data. Printed as "[sound] ".
     */
    public void playAuxSFX(int type, BlockPos pos, int data) {
        // Prints a line, while Minecraft's passes the effect to the world's listeners.
        Console.print("[sound] aux " + type + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " data " + data);
    }

    public EntityPlayer getPlayerEntityByName(String name) {
        for (Entity entity : loadedEntityList) {
            if (entity instanceof EntityPlayer && name.equals(((EntityPlayer) entity).getName())) return (EntityPlayer) entity;
        }
        return null;
    }

    public Scoreboard getScoreboard() {
        return worldScoreboard;
    }

    public IChunkProvider getChunkProvider() {
        return chunkProvider;
    }

    /**
     * Sets the block at the position, loading its chunk if it is not loaded.
     */
    public void setBlock(BlockPos pos, Block block) {
        if (pos.getY() < 0 || pos.getY() > 255) return;
        chunkProvider.loadChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlock(pos.getX() & 15, pos.getY(), pos.getZ() & 15, block);
    }

    /**
     * The map data stored under the name, or null.
     */
    public MapData loadItemData(String name) {
        return mapDataMap.get(name);
    }

    public void setItemData(String name, MapData data) {
        mapDataMap.put(name, data);
    }

    /**
     * The loaded chunks by position; an unloaded chunk is given as an empty one.
     */
    private static class ChunkMap implements IChunkProvider {
        private final Map<Long, Chunk> chunks = new HashMap<>();

        private static long key(int chunkX, int chunkZ) {
            return (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL);
        }

        Chunk loadChunk(int chunkX, int chunkZ) {
            return chunks.computeIfAbsent(key(chunkX, chunkZ), key -> new Chunk(chunkX, chunkZ, false));
        }

        @Override
        public boolean chunkExists(int chunkX, int chunkZ) {
            return chunks.containsKey(key(chunkX, chunkZ));
        }

        @Override
        public Chunk provideChunk(int chunkX, int chunkZ) {
            Chunk chunk = chunks.get(key(chunkX, chunkZ));
            return chunk != null ? chunk : new Chunk(chunkX, chunkZ, true);
        }
    }
}
