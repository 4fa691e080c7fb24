// Stand-in for Minecraft's ImageBufferDownload: brings a downloaded skin to 64 by 64 ARGB.
package net.minecraft.client.renderer;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class ImageBufferDownload implements IImageBuffer {
    @Override
    public BufferedImage parseUserSkin(BufferedImage image) {
        if (image == null) return null;
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = skin.getGraphics();
        // Copies the image as it is; Minecraft also fills in the lower limbs of old 64 by 32
        // skins.
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();
        return skin;
    }

    @Override
    public void skinAvailable() {
    }
}
