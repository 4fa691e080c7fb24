/*
 * Keeps a per-chunk cache of found gemstones, which onTick() refreshes a few chunks at a time and
 * onRender() reads to draw labels. onTick() picks loaded chunks within range, orders them by the
 * tick they were last scanned and then by distance, and replaces each picked chunk's list with a
 * fresh scan(). scan() flood-fills the chunk's wanted blocks into groups and records each group's
 * centre and counts. found, scannedAt, tick and lastFinder are shared static state.
 * onWorldUnload() empties the cache, and a change of finder block does the same.
 */
package dratetec.legacyyqlossclient.skyblock.esp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.world.chunk.Chunk;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.skyblock.util.Renderer;
import dratetec.yqlossclient.proxy.client.WorldUtil;

/**
 * Labels gemstones (joined stained glass blocks and panes) through walls, as set by the "ges" mod.
 * With "finder_block" set, it labels joined blocks of that kind instead. Each tick it scans the
 * "chunks_per_tick" loaded chunks within "finder_range" blocks that were scanned longest ago
 * (never first, then nearest), so the labels follow blocks being mined or placed. A gemstone is
 * found inside one chunk; one across a chunk border gets a label in each chunk.
 */
public class GemstoneESP {
    /**
     * These are the kinds a scanned position can have. NONE also marks a position that has already
     * been taken into a gemstone.
     */
    private static final int NONE = 0, BLOCK = 1, PANE = 2;

    /**
     * Gemstones found, by chunk.
     */
    private static final Map<Long, List<Gemstone>> found = new HashMap<>();
    /**
     * The tick each chunk was last scanned at.
     */
    private static final Map<Long, Long> scannedAt = new HashMap<>();
    /**
     * Counts only the ticks in which the mod ran, so scannedAt values compare against each other
     * and not against world time.
     */
    private static long tick = 0;
    /**
     * Starts empty, so an empty finder on the first tick counts as unchanged and clears nothing.
     */
    private static String lastFinder = "";

    /**
     * A found group, holding its centre in world coordinates and how many blocks and panes it
     * contains.
     */
    private static class Gemstone {
        final double x, y, z;
        final int blocks, panes;

        Gemstone(double x, double y, double z, int blocks, int panes) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.blocks = blocks;
            this.panes = panes;
        }
    }

    /**
     * Each call scans at most "chunks_per_tick" chunks, so a large range is covered over several
     * ticks and then rescanned in turn.
     */
    public static void onTick() {
        Mod mod = ModManager.loadMod("ges");
        if (!mod.getSettingOn("On") || Registry.mc.theWorld == null || Registry.mc.thePlayer == null) return;
        tick++;
        // Trimmed, so spaces around the name do not count as a different finder and trigger a
        // clear.
        String finder = ((String) mod.getSetting("finder_block")).trim();
        // What was found is of the old kind, so a new finder starts over.
        if (!finder.equals(lastFinder)) {
            onWorldUnload();
            lastFinder = finder;
        }
        Block target = finder.isEmpty() ? null : Block.getBlockFromName(finder);
        // A finder name that gives no block stops the tick here. The cache was already cleared
        // when the name changed, so no labels show until the name gives a block.
        if (!finder.isEmpty() && target == null) return;

        // Without this step, unloaded chunks keep their labels and scan ages until the world
        // unloads.
        if (mod.getSettingOn("remove_inv_chunks")) {
            found.keySet().removeIf(key -> !WorldUtil.isChunkLoaded(chunkX(key), chunkZ(key)));
            scannedAt.keySet().removeIf(key -> !WorldUtil.isChunkLoaded(chunkX(key), chunkZ(key)));
        }

        int range = (int) mod.getSetting("finder_range");
        double px = Registry.mc.thePlayer.posX;
        double pz = Registry.mc.thePlayer.posZ;
        Map<Long, Double> candidates = new HashMap<>();
        // Example: px = 100 and range = 20 give cx from floor(80 / 16) = 5 to floor(120 / 16) = 7.
        // Chunk 5 spans x 80 to 96, so dx = 100 - 96 = 4. Chunk 6 spans 96 to 112 around the
        // player, so dx = 0.
        for (int cx = (int) Math.floor((px - range) / 16); cx <= (int) Math.floor((px + range) / 16); cx++) {
            for (int cz = (int) Math.floor((pz - range) / 16); cz <= (int) Math.floor((pz + range) / 16); cz++) {
                // distance from the player to the nearest point of the chunk
                double dx = Math.max(0, Math.max(cx * 16 - px, px - (cx * 16 + 16)));
                double dz = Math.max(0, Math.max(cz * 16 - pz, pz - (cz * 16 + 16)));
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The square loop also reaches corner chunks beyond the range, and the distance
                // check drops them.
                if (dist <= range && WorldUtil.isChunkLoaded(cx, cz)) candidates.put(key(cx, cz), dist);
            }
        }
        List<Long> queue = new ArrayList<>(candidates.keySet());
        queue.sort((a, b) -> {
            // Chunks never scanned default to -1 and sort before any scanned chunk. A chunk
            // scanned at tick 5 waits behind one scanned at tick 3, and chunks of equal age go
            // nearest first.
            int byAge = Long.compare(scannedAt.getOrDefault(a, -1L), scannedAt.getOrDefault(b, -1L));
            return byAge != 0 ? byAge : Double.compare(candidates.get(a), candidates.get(b));
        });
        // A chunks_per_tick of 0 scans nothing.
        int count = Math.min((int) mod.getSetting("chunks_per_tick"), queue.size());
        for (Long key : queue.subList(0, count)) {
            // The chunk's old list is replaced whole, so mined or placed blocks show up at its
            // next scan.
            found.put(key, scan(WorldUtil.getChunk(chunkX(key), chunkZ(key)), chunkX(key), chunkZ(key), target));
            scannedAt.put(key, tick);
        }
    }

    /**
     * Labels the nearest "max_gemstone_count" gemstones with at least "min_block_count" blocks and
     * (unless a finder block is set) "min_pane_count" panes. The label is "string_format" with
     * ${distance} (in blocks), ${blocks} and ${panes}, at "string_scale", growing with distance
     * past 10 blocks so it stays readable.
     */
    public static void onRender(float partialTicks) {
        Mod mod = ModManager.loadMod("ges");
        if (!mod.getSettingOn("On") || Registry.mc.theWorld == null || found.isEmpty()) return;
        int minBlocks = (int) mod.getSetting("min_block_count");
        // With a finder set, scan() records only BLOCK kinds, so panes are always 0 and any pane
        // minimum would hide every label.
        int minPanes = lastFinder.isEmpty() ? (int) mod.getSetting("min_pane_count") : 0;
        Entity view = Registry.mc.getRenderViewEntity();
        // Interpolated with partialTicks, so the distances match the frame being drawn and not the
        // last tick.
        double vx = Renderer.interpolate(view.lastTickPosX, view.posX, partialTicks);
        double vy = Renderer.interpolate(view.lastTickPosY, view.posY, partialTicks);
        double vz = Renderer.interpolate(view.lastTickPosZ, view.posZ, partialTicks);
        List<Gemstone> shown = new ArrayList<>();
        Map<Gemstone, Double> distance = new HashMap<>();
        for (List<Gemstone> inChunk : found.values()) {
            for (Gemstone gem : inChunk) {
                if (gem.blocks < minBlocks || gem.panes < minPanes) continue;
                shown.add(gem);
                distance.put(gem, Math.sqrt((gem.x - vx) * (gem.x - vx) + (gem.y - vy) * (gem.y - vy) + (gem.z - vz) * (gem.z - vz)));
            }
        }
        // Sorted nearest first, so the cap below keeps the closest gemstones.
        shown.sort((a, b) -> Double.compare(distance.get(a), distance.get(b)));
        String format = (String) mod.getSetting("string_format");
        double scale = (double) mod.getSetting("string_scale");
        int max = Math.min((int) mod.getSetting("max_gemstone_count"), shown.size());

        // Paired with popMatrix() below, so the translation does not carry into later rendering.
        GlStateManager.pushMatrix();
        Renderer.translatePlayer(partialTicks);
        for (Gemstone gem : shown.subList(0, max)) {
            double dist = distance.get(gem);
            // ${distance} is rounded to whole blocks; for example, 12.6 becomes "13".
            String text = format.replace("${distance}", Long.toString(Math.round(dist)))
                    .replace("${blocks}", Integer.toString(gem.blocks))
                    .replace("${panes}", Integer.toString(gem.panes));
            // Example: at 25 blocks the size is 2.5 times string_scale, and within 10 blocks it
            // stays at string_scale.
            Renderer.renderText(gem.x, gem.y, gem.z, scale * Math.max(1, dist / 10), text, 1, 1, 1, 1, partialTicks);
        }
        GlStateManager.popMatrix();
    }

    /**
     * Also called from onTick() when the finder block changes.
     */
    public static void onWorldUnload() {
        found.clear();
        scannedAt.clear();
    }

    /**
     * Groups the chunk's wanted blocks into gemstones by their faces touching. Without a target,
     * stained glass counts as blocks and stained glass panes as panes.
     */
    private static List<Gemstone> scan(Chunk chunk, int cx, int cz, Block target) {
        // index: y << 8 | z << 4 | x, in chunk coordinates
        byte[] kind = new byte[65536];
        // The 16 × 16 × 256 = 65536 positions cover the full chunk height. For example, x = 3, z =
        // 2, y = 70 gives index 70 * 256 + 2 * 16 + 3 = 17955. Decoding it gives 17955 & 15 = 3,
        // 17955 >> 8 = 70 and 17955 >> 4 & 15 = 2.
        for (int i = 0; i < kind.length; i++) {
            Block block = chunk.getBlock(i & 15, i >> 8, i >> 4 & 15);
            if (target != null) kind[i] = (byte) (block == target ? BLOCK : NONE);
            else kind[i] = (byte) (block == Blocks.stained_glass ? BLOCK : block == Blocks.stained_glass_pane ? PANE : NONE);
        }
        List<Gemstone> gems = new ArrayList<>();
        // Each position is marked NONE before it is pushed, so it is pushed at most once and the
        // 65536 slots cannot overflow.
        int[] stack = new int[65536];
        // Any position that is still not NONE here was reached by no earlier fill, so it starts a
        // new gemstone.
        for (int start = 0; start < kind.length; start++) {
            if (kind[start] == NONE) continue;
            int blocks = 0, panes = 0, size = 0;
            double sx = 0, sy = 0, sz = 0;
            stack[size++] = start;
            // NONE marks a block as taken, so each is counted once
            if (kind[start] == BLOCK) blocks++; else panes++;
            kind[start] = NONE;
            while (size > 0) {
                int i = stack[--size];
                int x = i & 15, y = i >> 8, z = i >> 4 & 15;
                sx += x;
                sy += y;
                sz += z;
                // Neighbours differ by 1 in x, 16 in z and 256 in y. At an edge the check gives -1
                // instead, so x = 15 never steps into the next z row and no fill leaves the chunk.
                int[] next = {x > 0 ? i - 1 : -1, x < 15 ? i + 1 : -1, z > 0 ? i - 16 : -1, z < 15 ? i + 16 : -1, y > 0 ? i - 256 : -1, y < 255 ? i + 256 : -1};
                for (int n : next) {
                    if (n < 0 || kind[n] == NONE) continue;
                    if (kind[n] == BLOCK) blocks++; else panes++;
                    kind[n] = NONE;
                    stack[size++] = n;
                }
            }
            // total is at least 1 because the start position is always counted, so the division
            // below is never by zero. Example: two blocks at x 3 and 4 give sx / total = 3.5, and
            // adding 0.5 puts the centre at x = cx * 16 + 4.0.
            int total = blocks + panes;
            // the centre of the gemstone's blocks, in world coordinates
            gems.add(new Gemstone(cx * 16 + sx / total + 0.5, sy / total + 0.5, cz * 16 + sz / total + 0.5, blocks, panes));
        }
        return gems;
    }

    /**
     * cx fills the high 32 bits and cz the low 32. The mask stops a negative cz, such as -1, from
     * setting the high bits and changing cx.
     */
    private static long key(int cx, int cz) {
        return (long) cx << 32 | cz & 0xFFFFFFFFL;
    }

    private static int chunkX(long key) {
        // The signed shift brings back a negative cx.
        return (int) (key >> 32);
    }

    private static int chunkZ(long key) {
        // The cast keeps the low 32 bits, which gives back cz with its sign.
        return (int) key;
    }
}
