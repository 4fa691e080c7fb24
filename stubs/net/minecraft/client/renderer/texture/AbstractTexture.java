// Stand-in for Minecraft's AbstractTexture: a texture with its OpenGL texture name, made on first
// use.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Makes the OpenGL texture name on first request and frees it on delete, back to -1 so the next
 * request makes another; uploadImage repacks ARGB pixels as RGBA bytes.
 */
public abstract class AbstractTexture implements ITextureObject {
    protected int glTextureId = -1;

    @Override
    public int getGlTextureId() {
        if (glTextureId == -1) glTextureId = GL11.glGenTextures();
        return glTextureId;
    }

    public void deleteGlTexture() {
        if (glTextureId != -1) {
            GL11.glDeleteTextures(glTextureId);
            glTextureId = -1;
        }
    }

    /**
     * Puts the image into the texture (RGBA, no mipmaps, nearest filtering); leaves it bound.
     */
    protected static void uploadImage(int textureId, BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        ByteBuffer buffer = BufferUtils.createByteBuffer(pixels.length * 4);
        for (int argb : pixels) {
            buffer.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
        }
        buffer.flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
    }
}
