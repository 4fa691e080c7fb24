// Stand-in for Minecraft's ITickable: something updated every tick.
package net.minecraft.util;

/**
 * Empty here; Minecraft's declares update().
 */
public interface ITickable {
}
