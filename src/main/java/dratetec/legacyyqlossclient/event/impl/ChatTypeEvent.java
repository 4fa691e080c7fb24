/*
 * Carries a chat-screen keystroke to listeners on the legacy bus; both fields are public and set
 * once by the constructor, so listeners read and write them directly.
 */
package dratetec.legacyyqlossclient.event.impl;

import net.minecraft.client.gui.GuiTextField;

import dratetec.legacyyqlossclient.event.Event;

/**
 * A key typed in the chat screen, after the input field took it. text is the whole line as it
 * now stands; a listener may change it through chat.
 */
public class ChatTypeEvent extends Event {
    public String text;
    public GuiTextField chat;

    public ChatTypeEvent(String _text, GuiTextField _chat) {
        super();
        text = _text;
        chat = _chat;
    }
}
