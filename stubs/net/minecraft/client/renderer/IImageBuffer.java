// Stand-in for Minecraft's IImageBuffer: works on a downloaded image and hears when it is ready.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public interface IImageBuffer {
    BufferedImage parseUserSkin(BufferedImage image);

    void skinAvailable();
}
