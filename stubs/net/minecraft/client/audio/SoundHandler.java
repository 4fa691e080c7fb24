// Stand-in for Minecraft's SoundHandler: plays no sound; each sound played is printed as
// "[sound] <resource location>".
package net.minecraft.client.audio;

import net.minecraft.client.main.Console;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;

public class SoundHandler implements IResourceManagerReloadListener {
    /**
     * The stand-in loads no sound files: a reload only says that the sound engine restarted, as
     * the game's log does.
     */
    @Override
    public void onResourceManagerReload(IResourceManager resourceManager) {
        Console.print("[sound] sound engine started");
    }

    public void playSound(ISound sound) {
        Console.print("[sound] " + sound.getSoundLocation());
    }
}
