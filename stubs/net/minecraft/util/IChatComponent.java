// Stand-in for Minecraft's IChatComponent: a piece of chat text.
package net.minecraft.util;

public interface IChatComponent {
    /**
     * The text with its section codes, as the server sent it.
     */
    String getFormattedText();

    String getUnformattedText();
}
