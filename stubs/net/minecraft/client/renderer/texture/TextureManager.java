// Stand-in for Minecraft's TextureManager: the textures by resource location. Binding one that is
// not there yet loads it from the class path (a SimpleTexture); one that fails to load stays
// blank.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Implements no reload listener or ticking, unlike Minecraft's.
 */
public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<>();
    private final IResourceManager resourceManager;
    private ResourceLocation boundTextureLocation;

    public TextureManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Binds the texture, loading it the first time; null binds no texture.
     */
    public void bindTexture(ResourceLocation location) {
        boundTextureLocation = location;
        if (location == null) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
            return;
        }
        ITextureObject texture = mapTextureObjects.get(location);
        if (texture == null) {
            texture = new SimpleTexture(location);
            loadTexture(location, texture);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.getGlTextureId());
    }

    /**
     * The location last bound (the modified game's addition).
     */
    public ResourceLocation getBoundTextureLocation() {
        return boundTextureLocation;
    }

    /**
     * Loads the texture and keeps it under the location, even when it fails to load (then false).
     */
    public boolean loadTexture(ResourceLocation location, ITextureObject texture) {
        boolean loaded = true;
        try {
            texture.loadTexture(resourceManager);
        } catch (IOException e) {
            System.err.println("[texture] could not load " + location + ": " + e.getMessage());
            loaded = false;
        }
        // Minecraft stores its missing texture here in place of the one that failed.
        mapTextureObjects.put(location, texture);
        return loaded;
    }

    public ITextureObject getTexture(ResourceLocation location) {
        return mapTextureObjects.get(location);
    }

    public void deleteTexture(ResourceLocation location) {
        ITextureObject texture = mapTextureObjects.remove(location);
        if (texture instanceof AbstractTexture) ((AbstractTexture) texture).deleteGlTexture();
    }
}
