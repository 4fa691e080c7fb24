// Stand-in for OptiFine's Config: its shortcuts to the game.
package net.minecraft.src;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;

public class Config {
    public static TextureManager getTextureManager() {
        return Minecraft.getMinecraft().getTextureManager();
    }
}
