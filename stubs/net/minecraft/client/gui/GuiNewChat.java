// Stand-in for Minecraft's GuiNewChat: the chat box. Each line shown is printed as "[chat] ",
// without its section codes, as the user reads it.
package net.minecraft.client.gui;

import net.minecraft.client.main.Console;
import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.util.hypixel.NickHiderUtil;

public class GuiNewChat extends Gui {
    public void printChatMessage(IChatComponent component) {
        // HOOK the user's name hidden in chat, in game and in the chat screen alike
        for (String line : NickHiderUtil.forceHide(component.getUnformattedText()).split("\n")) {
            Console.print("[chat] " + line);
        }
    }
}
