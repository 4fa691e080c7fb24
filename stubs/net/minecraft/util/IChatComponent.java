// Stand-in for Minecraft's IChatComponent: a piece of chat text with a style, followed by its
// siblings; iterating gives this part and then every sibling's parts, in order.
package net.minecraft.util;

import java.util.List;

public interface IChatComponent extends Iterable<IChatComponent> {
    ChatStyle getChatStyle();

    IChatComponent setChatStyle(ChatStyle style);

    IChatComponent appendSibling(IChatComponent component);

    List<IChatComponent> getSiblings();

    /**
     * This part's own text, without its siblings.
     */
    String getUnformattedTextForChat();

    /**
     * The text of this part and its siblings, without section codes.
     */
    String getUnformattedText();

    /**
     * The text of this part and its siblings, each part's style codes before its text; section
     * codes in the text itself are kept, as the server sent them.
     */
    String getFormattedText();
}
