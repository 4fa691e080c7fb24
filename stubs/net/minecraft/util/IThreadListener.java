// Stand-in for Minecraft's IThreadListener: something that runs tasks on its own thread.
package net.minecraft.util;

/**
 * Empty here; Minecraft's declares addScheduledTask and isCallingFromMinecraftThread.
 */
public interface IThreadListener {
}
