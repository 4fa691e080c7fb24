// Stand-in for Minecraft's DynamicTexture: a texture made from an image in memory, put into
// OpenGL when first used.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import net.minecraft.client.resources.IResourceManager;

public class DynamicTexture extends AbstractTexture {
    private final BufferedImage image;
    private boolean uploaded = false;

    public DynamicTexture(BufferedImage image) {
        this.image = image;
    }

    /**
     * Nothing to load: the texture holds its image.
     */
    @Override
    public void loadTexture(IResourceManager resourceManager) {
    }

    @Override
    public int getGlTextureId() {
        int id = super.getGlTextureId();
        if (!uploaded) {
            uploaded = true;
            uploadImage(id, image);
        }
        return id;
    }

    @Override
    public void deleteGlTexture() {
        super.deleteGlTexture();
        uploaded = false;
    }
}
