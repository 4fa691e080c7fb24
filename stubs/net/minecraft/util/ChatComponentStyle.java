// Stand-in for Minecraft's ChatComponentStyle: the siblings and style shared by chat components.
// A sibling's style takes what it leaves unset from this component's style.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ChatComponentStyle implements IChatComponent {
    protected final List<IChatComponent> siblings = new ArrayList<>();
    private ChatStyle style = new ChatStyle();

    @Override
    public IChatComponent appendSibling(IChatComponent component) {
        component.getChatStyle().setParentStyle(style);
        siblings.add(component);
        return this;
    }

    @Override
    public List<IChatComponent> getSiblings() {
        return siblings;
    }

    @Override
    public IChatComponent setChatStyle(ChatStyle style) {
        this.style = style;
        for (IChatComponent sibling : siblings) sibling.getChatStyle().setParentStyle(style);
        return this;
    }

    @Override
    public ChatStyle getChatStyle() {
        return style;
    }

    @Override
    public Iterator<IChatComponent> iterator() {
        List<IChatComponent> parts = new ArrayList<>();
        parts.add(this);
        for (IChatComponent sibling : siblings) {
            for (IChatComponent part : sibling) parts.add(part);
        }
        return parts.iterator();
    }

    /**
     * Section codes are stripped from the text here, while Minecraft's method joins the parts'
     * text unchanged.
     */
    @Override
    public String getUnformattedText() {
        StringBuilder builder = new StringBuilder();
        for (IChatComponent part : this) builder.append(part.getUnformattedTextForChat());
        return EnumChatFormatting.getTextWithoutFormattingCodes(builder.toString());
    }

    /**
     * Minecraft adds a reset after every part; here only a part with a style gets one.
     */
    @Override
    public String getFormattedText() {
        StringBuilder builder = new StringBuilder();
        for (IChatComponent part : this) {
            String code = part.getChatStyle().getFormattingCode();
            builder.append(code).append(part.getUnformattedTextForChat());
            // A styled part ends with a reset, so its style does not run on into the next part.
            if (!code.isEmpty()) builder.append(EnumChatFormatting.RESET);
        }
        return builder.toString();
    }
}
