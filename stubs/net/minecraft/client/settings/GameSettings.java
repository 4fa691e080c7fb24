// Stand-in for Minecraft's GameSettings.
package net.minecraft.client.settings;

public class GameSettings {
    public String language = "en_US";
    public boolean forceUnicodeFont = false;
}
