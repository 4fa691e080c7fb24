// Stand-in for Minecraft's Timer: how far the game is into the current tick.
package net.minecraft.util;

public class Timer {
    /**
     * Nothing in this stub sets it; Minecraft's updateTimer sets it every frame.
     */
    public float renderPartialTicks;
}
