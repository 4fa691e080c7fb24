// Stand-in for Minecraft's ThreadDownloadImageData (with OptiFine's imageFound and pipeline): a
// texture downloaded from a URL on a thread of its own when it is loaded, shown once it arrives.
// The stand-in keeps no cache file.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class ThreadDownloadImageData extends SimpleTexture {
    /** Null while downloading, then whether an image came (OptiFine's addition). */
    public Boolean imageFound = null;
    /** OptiFine's choice of its own HTTP pipeline; the stand-in downloads the same way either way. */
    public boolean pipeline = false;

    private final String imageUrl;
    private final IImageBuffer imageBuffer;
    private volatile BufferedImage bufferedImage;
    private volatile boolean uploaded = false;
    private Thread imageThread;

    public ThreadDownloadImageData(File cacheFile, String imageUrl, ResourceLocation textureResourceLocation, IImageBuffer imageBuffer) {
        super(textureResourceLocation);
        this.imageUrl = imageUrl;
        this.imageBuffer = imageBuffer;
    }

    @Override
    public int getGlTextureId() {
        int id = super.getGlTextureId();
        BufferedImage image = bufferedImage;
        if (!uploaded && image != null) {
            uploaded = true;
            uploadImage(id, image);
        }
        return id;
    }

    public void setBufferedImage(BufferedImage image) {
        bufferedImage = image;
        uploaded = false;
        if (imageBuffer != null) imageBuffer.skinAvailable();
    }

    /**
     * Shows the fallback texture, if any, and starts the download once.
     */
    @Override
    public void loadTexture(IResourceManager resourceManager) throws IOException {
        if (bufferedImage == null && textureLocation != null) super.loadTexture(resourceManager);
        if (imageThread != null) return;
        imageThread = new Thread(this::download, "Texture Downloader");
        imageThread.setDaemon(true);
        imageThread.start();
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            // Opens without the game's proxy, unlike Minecraft, which passes it.
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                imageFound = false;
                return;
            }
            BufferedImage image;
            try (InputStream stream = connection.getInputStream()) {
                image = ImageIO.read(stream);
            }
            if (imageBuffer != null) image = imageBuffer.parseUserSkin(image);
            // A null image is never set, so skinAvailable is not called; Minecraft sets the result
            // either way.
            if (image != null) setBufferedImage(image);
            imageFound = image != null;
        } catch (Exception e) {
            imageFound = false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
