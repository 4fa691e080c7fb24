// Stand-in for Minecraft's IChatComponent: a piece of chat text with a style, followed by its
// siblings; iterating gives this part and then every sibling's parts, in order.
package net.minecraft.util;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;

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

    /**
     * Chat JSON as the server sends it: a string, an array (its first part, with the others as
     * siblings) or an object with "text", "color", the styles, "clickEvent", "hoverEvent" and "extra".
     */
    class Serializer {
        public static IChatComponent jsonToComponent(String json) {
            return read(JsonParser.parseString(json));
        }

        private static IChatComponent read(JsonElement element) {
            if (element.isJsonPrimitive()) return new ChatComponentText(element.getAsString());
            if (element.isJsonArray()) {
                IChatComponent first = null;
                for (JsonElement part : element.getAsJsonArray()) {
                    if (first == null) first = read(part);
                    else first.appendSibling(read(part));
                }
                return first;
            }
            JsonObject object = element.getAsJsonObject();
            // An object without "text" gives empty text here, while Minecraft's deserializer also
            // reads "translate", "score" and "selector" and throws when none of them is present.
            IChatComponent component = new ChatComponentText(object.has("text") ? object.get("text").getAsString() : "");
            ChatStyle style = new ChatStyle();
            // An unknown colour name throws here, while Minecraft's deserializer leaves the colour
            // unset.
            if (object.has("color")) style.setColor(EnumChatFormatting.valueOf(object.get("color").getAsString().toUpperCase()));
            if (object.has("bold")) style.setBold(object.get("bold").getAsBoolean());
            if (object.has("italic")) style.setItalic(object.get("italic").getAsBoolean());
            if (object.has("underlined")) style.setUnderlined(object.get("underlined").getAsBoolean());
            if (object.has("strikethrough")) style.setStrikethrough(object.get("strikethrough").getAsBoolean());
            if (object.has("obfuscated")) style.setObfuscated(object.get("obfuscated").getAsBoolean());
            if (object.has("clickEvent")) {
                JsonObject click = object.getAsJsonObject("clickEvent");
                // Minecraft's deserializer keeps a click event only when its action is known and
                // allowed in chat; this code makes no such check.
                style.setChatClickEvent(new ClickEvent(ClickEvent.Action.getValueByCanonicalName(click.get("action").getAsString()), click.get("value").getAsString()));
            }
            if (object.has("hoverEvent")) {
                // An action not stood in here (show_item, ...) is left out.
                JsonObject hover = object.getAsJsonObject("hoverEvent");
                HoverEvent.Action action = HoverEvent.Action.getValueByCanonicalName(hover.get("action").getAsString());
                if (action != null) style.setChatHoverEvent(new HoverEvent(action, read(hover.get("value"))));
            }
            component.setChatStyle(style);
            if (object.has("extra")) {
                for (JsonElement part : object.getAsJsonArray("extra")) component.appendSibling(read(part));
            }
            return component;
        }
    }
}
