/*
 * Shows client-side chat messages written in an ampersand markup. A character after '&' selects a
 * colour, text style, reset, click or hover event, or insertion text, and '&&' stands for a
 * literal ampersand. parse turns the markup into a ChatComponentText of styled siblings.
 * parseString only rewrites codes into section-sign codes in a plain string. escape prepares raw
 * text so that either of them treats it literally. Colour codes rely on formatmap, which register
 * must fill first.
 */
package dratetec.legacyyqlossclient.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;

import dratetec.legacyyqlossclient.Registry;

public class GameChat {
    /**
     * Keys are the colour characters that parse looks up. A code with no entry passes null to
     * setColor.
     */
    public static Map<Character, EnumChatFormatting> formatmap = new HashMap<>();

    public static void register(char c, EnumChatFormatting format) {
        formatmap.put(c, format);
    }

    public static void sendmsg(ChatComponentText txt) {
        // printChatMessage shows the message only in the local chat window; nothing is sent to the
        // server.
        Registry.mc.ingameGUI.getChatGUI().printChatMessage(txt);
    }

    public static void send(String str) {
        sendmsg(parse(str));
    }

    public static String escape(String str) {
        // Doubling each '&' makes both parsers emit it as a literal, so "a&b" becomes "a&&b".
        return str.replaceAll("&", "&&");
    }

    /**
     * Works at string level only: '&&' becomes '&' and any other '&x' becomes a section sign plus
     * x. Event markup such as '&t{...}' therefore leaves its braces as literal text. A lone '&' at
     * the end makes charAt throw StringIndexOutOfBoundsException.
     */
    public static String parseString(String str) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            if (ch == '&') {
                i++;

                char nc = str.charAt(i);

                if (nc == '&')
                    builder.append('&');
                else {
                    builder.append("§" + nc);
                }
            } else
                builder.append(ch);
        }

        return builder.toString();
    }

    /**
     * Collects plain text in buffer. At each code it flushes the buffer as a sibling carrying the
     * current style, so each run of text keeps the style it was written under. Every '&' must be
     * followed by a character, or charAt throws.
     */
    public static ChatComponentText parse(String s) {
        ChatComponentText txt = new ChatComponentText("");
        ChatStyle style = new ChatStyle();
        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);

            if (ch == '&') {
                i++;
                char nc = s.charAt(i);

                if (nc == '&') {
                    buffer.append('&');
                } else {
                    if (buffer.length() != 0) {
                        txt.appendSibling(new ChatComponentText(buffer.toString()).setChatStyle(style));
                    }

                    // The flushed sibling still refers to the old style object, so a deep copy is
                    // taken before any setter runs. Without it, later codes would restyle text
                    // that was already appended.
                    style = style.createDeepCopy();
                    buffer.setLength(0);

                    String eventname = "";
                    int type = 0;

                    switch (nc) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                        case 'A':
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'F':
                        case 'a':
                        case 'b':
                        case 'c':
                        case 'd':
                        case 'e':
                        case 'f':
                            // Hex-digit codes, upper or lower case, take their colour from
                            // formatmap.
                            style.setColor(formatmap.get(nc));
                            break;
                        case 'w':
                        case 'W':
                            eventname = "show_text";
                            type = 2;
                            break;
                        case 's':
                        case 'S':
                            eventname = "open_url";
                            type = 1;
                            break;
                        case 'u':
                        case 'U':
                            eventname = "suggest_command";
                            type = 1;
                            break;
                        case 't':
                        case 'T':
                            eventname = "run_command";
                            type = 1;
                            break;
                        case 'v':
                        case 'V':
                            eventname = "change_page";
                            type = 1;
                            break;
                        case 'k':
                        case 'K':
                            style.setObfuscated(true);
                            break;
                        case 'l':
                        case 'L':
                            style.setBold(true);
                            break;
                        case 'm':
                        case 'M':
                            style.setStrikethrough(true);
                            break;
                        case 'n':
                        case 'N':
                            style.setUnderlined(true);
                            break;
                        case 'o':
                        case 'O':
                            style.setItalic(true);
                            break;
                        case 'r':
                        case 'R':
                            // Reset replaces the style outright, dropping colour, formatting and
                            // events together.
                            style = new ChatStyle();
                            break;
                        case 'i':
                        case 'I':
                            type = 3;
                            break;

                        default:
                            // Unknown codes are kept as a section sign plus the character and left
                            // to the vanilla renderer's formatting.
                            buffer.append("§").append(nc);
                    }

                    // type 1 is a click event, 2 a hover event and 3 insertion text. The parameter
                    // follows in braces: starting at i + 2 skips the character after the code,
                    // which is meant to be '{'. Reading stops at '}', and the outer loop's i++
                    // then steps past it. Inside the braces, '&x' adds x literally, so '&}' puts a
                    // brace in the parameter. With "&t{/help}Help", the text Help gets a click
                    // event that runs /help. Without a closing '}', the parameter runs to the end
                    // of the string.
                    if (type != 0) {
                        String param = "";

                        for (i += 2; i < s.length(); i++) {
                            char ch2 = s.charAt(i);

                            if (ch2 == '}')
                                break;
                            else if (ch2 == '&') {
                                i++;
                                char nc2 = s.charAt(i);
                                param += nc2;
                            } else
                                param += ch2;
                        }

                        if (type == 1) {
                            style.setChatClickEvent(new ClickEvent(ClickEvent.Action.getValueByCanonicalName(eventname), param));
                        } else if (type == 2) {
                            // Hover text is parsed recursively, so it can carry its own colour and
                            // style codes.
                            style.setChatHoverEvent(new HoverEvent(HoverEvent.Action.getValueByCanonicalName(eventname), parse(param)));
                        } else if (type == 3) {
                            style.setInsertion(param);
                        }
                    }
                }
            } else
                buffer.append(ch);
        }

        // Flushes any text after the last code. For an empty input, txt is returned with no
        // siblings.
        if (buffer.length() != 0) {
            txt.appendSibling(new ChatComponentText(buffer.toString()).setChatStyle(style));
        }

        return txt;
    }
}
