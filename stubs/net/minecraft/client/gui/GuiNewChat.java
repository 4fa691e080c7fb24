// Stand-in for Minecraft's GuiNewChat: the chat box. Each line shown is printed as "[chat] ",
// without its section codes, as the user reads it; a message with colours or styles is printed
// once more as "[chat-format] " with its section codes, and each part that does something when
// hovered or clicked as "[chat-hover] <part> | <text shown, with codes>" or "[chat-click] <part> | <action>
// <value>".
package net.minecraft.client.gui;

import net.minecraft.client.main.Console;
import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;
import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.util.hypixel.NickHiderUtil;

public class GuiNewChat extends Gui {
    /**
     * Nothing is kept or drawn in this stub; Minecraft's adds the message to the chat lines it
     * draws and scrolls, and writes it to the game log.
     */
    public void printChatMessage(IChatComponent component) {
        // HOOK the user's name hidden in chat, in game and in the chat screen alike
        for (String line : NickHiderUtil.forceHide(component.getUnformattedText()).split("\n")) {
            Console.print("[chat] " + line);
        }
        if (component.getFormattedText().indexOf('\u00a7') >= 0) {
            for (String line : component.getFormattedText().split("\n")) Console.print("[chat-format] " + line);
        }
        for (IChatComponent part : component) {
            HoverEvent hover = part.getChatStyle().getChatHoverEvent();
            ClickEvent click = part.getChatStyle().getChatClickEvent();
            String text = part.getUnformattedTextForChat().replace('\n', ' ').trim();
            if (hover != null) Console.print("[chat-hover] " + text + " | " + hover.getValue().getFormattedText());
            if (click != null) Console.print("[chat-click] " + text + " | " + click.getAction().getCanonicalName() + " " + click.getValue());
        }
    }
}
