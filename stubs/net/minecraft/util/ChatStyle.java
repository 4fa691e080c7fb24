// Stand-in for Minecraft's ChatStyle: colour, text styles, click and hover events and insertion
// of a chat component. What is left unset (null) is taken from the parent style, if any.
package net.minecraft.util;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;

/**
 * Unlike Minecraft's ChatStyle, this one has no equals or hashCode, so two styles holding the same
 * values compare unequal.
 */
public class ChatStyle {
    private ChatStyle parentStyle;
    private EnumChatFormatting color;
    private Boolean bold;
    private Boolean italic;
    private Boolean underlined;
    private Boolean strikethrough;
    private Boolean obfuscated;
    private ClickEvent chatClickEvent;
    private HoverEvent chatHoverEvent;
    private String insertion;

    /**
     * Package-private and void here; Minecraft's setParentStyle is public and returns the style.
     */
    void setParentStyle(ChatStyle parent) {
        this.parentStyle = parent;
    }

    /**
     * This getter and the other style getters are private here, while Minecraft's are public.
     */
    private EnumChatFormatting getColor() {
        return color != null || parentStyle == null ? color : parentStyle.getColor();
    }

    private boolean getBold() {
        return bold != null ? bold : parentStyle != null && parentStyle.getBold();
    }

    private boolean getItalic() {
        return italic != null ? italic : parentStyle != null && parentStyle.getItalic();
    }

    private boolean getUnderlined() {
        return underlined != null ? underlined : parentStyle != null && parentStyle.getUnderlined();
    }

    private boolean getStrikethrough() {
        return strikethrough != null ? strikethrough : parentStyle != null && parentStyle.getStrikethrough();
    }

    private boolean getObfuscated() {
        return obfuscated != null ? obfuscated : parentStyle != null && parentStyle.getObfuscated();
    }

    public ClickEvent getChatClickEvent() {
        return chatClickEvent != null || parentStyle == null ? chatClickEvent : parentStyle.getChatClickEvent();
    }

    public HoverEvent getChatHoverEvent() {
        return chatHoverEvent != null || parentStyle == null ? chatHoverEvent : parentStyle.getChatHoverEvent();
    }

    private String getInsertion() {
        return insertion != null || parentStyle == null ? insertion : parentStyle.getInsertion();
    }

    public ChatStyle setColor(EnumChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatStyle setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public ChatStyle setItalic(Boolean italic) {
        this.italic = italic;
        return this;
    }

    public ChatStyle setUnderlined(Boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public ChatStyle setStrikethrough(Boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }

    public ChatStyle setObfuscated(Boolean obfuscated) {
        this.obfuscated = obfuscated;
        return this;
    }

    public ChatStyle setChatClickEvent(ClickEvent event) {
        this.chatClickEvent = event;
        return this;
    }

    public ChatStyle setChatHoverEvent(HoverEvent event) {
        this.chatHoverEvent = event;
        return this;
    }

    public ChatStyle setInsertion(String insertion) {
        this.insertion = insertion;
        return this;
    }

    /**
     * The section codes for this style: colour first, then bold, italic, underline, obfuscated and
     * strikethrough. Empty when the style sets nothing.
     */
    String getFormattingCode() {
        StringBuilder builder = new StringBuilder();
        if (getColor() != null) builder.append(getColor());
        if (getBold()) builder.append(EnumChatFormatting.BOLD);
        if (getItalic()) builder.append(EnumChatFormatting.ITALIC);
        if (getUnderlined()) builder.append(EnumChatFormatting.UNDERLINE);
        if (getObfuscated()) builder.append(EnumChatFormatting.OBFUSCATED);
        if (getStrikethrough()) builder.append(EnumChatFormatting.STRIKETHROUGH);
        return builder.toString();
    }

    /**
     * A copy holding the values this style shows (its own and those it takes from its parent),
     * with no parent of its own.
     */
    public ChatStyle createDeepCopy() {
        ChatStyle copy = new ChatStyle();
        copy.color = getColor();
        copy.bold = getBold();
        copy.italic = getItalic();
        copy.underlined = getUnderlined();
        copy.strikethrough = getStrikethrough();
        copy.obfuscated = getObfuscated();
        copy.chatClickEvent = getChatClickEvent();
        copy.chatHoverEvent = getChatHoverEvent();
        copy.insertion = getInsertion();
        return copy;
    }

    @Override
    public String toString() {
        return "Style{hasParent=" + (parentStyle != null) + ", color=" + color + ", bold=" + bold
                + ", italic=" + italic + ", underlined=" + underlined + ", obfuscated=" + obfuscated
                + ", clickEvent=" + chatClickEvent + ", hoverEvent=" + chatHoverEvent
                + ", insertion=" + insertion + "}";
    }
}
