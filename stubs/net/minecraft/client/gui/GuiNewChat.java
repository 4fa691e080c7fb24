// Stand-in for Minecraft's GuiNewChat: the chat box. Each line shown is printed as "[chat] ",
// without its section codes, as the user reads it.
package net.minecraft.client.gui;

import net.minecraft.client.main.Console;
import net.minecraft.util.IChatComponent;

public class GuiNewChat extends Gui {
    public void printChatMessage(IChatComponent component) {
        for (String line : component.getUnformattedText().split("\n")) {
            Console.print("[chat] " + line);
        }
    }
}
