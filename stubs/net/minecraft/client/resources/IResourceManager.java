// Stand-in for Minecraft's IResourceManager: the game's resources (here, the assets on the class
// path, which the texture manager reads directly).
package net.minecraft.client.resources;

/**
 * Empty; Minecraft's fetches resources.
 */
public interface IResourceManager {
}
