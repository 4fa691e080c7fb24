// Stand-in for Minecraft's SimpleTexture: a PNG read from the class path at
// assets/<namespace>/<path>.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation textureLocation;

    public SimpleTexture(ResourceLocation textureResourceLocation) {
        this.textureLocation = textureResourceLocation;
    }

    @Override
    public void loadTexture(IResourceManager resourceManager) throws IOException {
        deleteGlTexture();
        // Reads the class path, not the resource manager, so resource packs and texture metadata
        // have no effect here.
        String path = "/assets/" + textureLocation.getResourceDomain() + "/" + textureLocation.getResourcePath();
        BufferedImage image;
        try (InputStream stream = SimpleTexture.class.getResourceAsStream(path)) {
            if (stream == null) throw new FileNotFoundException(path);
            image = ImageIO.read(stream);
        }
        if (image == null) throw new IOException("Not an image: " + path);
        uploadImage(getGlTextureId(), image);
    }
}
