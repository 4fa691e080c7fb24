// Stand-in for Minecraft's ITextureObject: a texture the TextureManager holds.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;

/**
 * Lacks Minecraft's blur and mipmap setters.
 */
public interface ITextureObject {
    void loadTexture(IResourceManager resourceManager) throws IOException;

    int getGlTextureId();
}
