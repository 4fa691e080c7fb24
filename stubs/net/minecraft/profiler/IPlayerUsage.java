// Stand-in for Minecraft's IPlayerUsage: something that reports usage statistics.
package net.minecraft.profiler;

public interface IPlayerUsage {
}
