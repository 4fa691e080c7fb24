/*
 * Reads '§' formatting in a string without changing it: the style at the start, at the last
 * visible character or at the end, and the text with codes and spaces trimmed from both ends. Each
 * query scans raw from the start and treats a '§' plus the character after it as one two-character
 * code.
 */
package dratetec.yqlossclient.type;

/**
 * Text with '§' style codes in it. A style is given back as codes: the colour code (or §r) first,
 * then the format codes k-o in effect, e.g. "§6§l".
 */
public class RawString {
    private final String raw;

    public RawString(String raw) {
        this.raw = raw;
    }

    public String raw() {
        return this.raw;
    }

    /**
     * Style of the first visible character, or of the end when nothing is visible.
     */
    public String firstStyle() {
        int index = 0;
        while (index < this.raw.length() && this.isCode(index)) index += 2;
        return this.styleBefore(index);
    }

    /**
     * Style of the last visible character, or "" when nothing is visible. For "§70§b⋆§r" this is
     * "§b".
     */
    public String lastStyle() {
        int last = -1;
        for (int i = 0; i < this.raw.length(); i++) {
            // The extra i++ skips the code's second character, so that character never counts as
            // visible text.
            if (this.isCode(i)) i++;
            else last = i;
        }
        return last == -1 ? "" : this.styleBefore(last);
    }

    /**
     * Style in effect after the whole text, which text appended to it would take.
     */
    public String endStyle() {
        // For "§6a§lb" this is "§6§l".
        return this.styleBefore(this.raw.length());
    }

    /**
     * The text without the style codes and whitespace at either end. Codes in the middle stay.
     */
    public String trim() {
        int start = 0;
        int end = this.raw.length();
        while (start < end) {
            // The start + 2 <= end test stops a code from being stripped past end.
            if (this.isCode(start) && start + 2 <= end) start += 2;
            else if (Character.isWhitespace(this.raw.charAt(start))) start++;
            else break;
        }
        while (end > start) {
            // This checks the character two places back instead of calling isCode, so a lone '§'
            // at the very end stays as text; "§aHi §r" trims to "Hi".
            if (end - 2 >= start && this.raw.charAt(end - 2) == '§') end -= 2;
            else if (Character.isWhitespace(this.raw.charAt(end - 1))) end--;
            else break;
        }
        return this.raw.substring(start, end);
    }

    /**
     * A '§' starts a code only when a character follows it; a lone '§' at the end is text.
     */
    private boolean isCode(int index) {
        return this.raw.charAt(index) == '§' && index + 1 < this.raw.length();
    }

    /**
     * Applies the codes in raw[0, end) the way the game does: a colour code or §r clears the
     * formats, and a format code adds to them. Unknown codes change nothing.
     */
    private String styleBefore(int end) {
        String color = "";
        StringBuilder formats = new StringBuilder();
        for (int i = 0; i < end; i++) {
            if (!this.isCode(i)) continue;
            // ++i moves past the code letter, and folding the case makes §L act like §l.
            char code = Character.toLowerCase(this.raw.charAt(++i));
            // For "§l§c" the result is "§c", because the colour wipes the bold.
            if ('0' <= code && code <= '9' || 'a' <= code && code <= 'f' || code == 'r') {
                color = "§" + code;
                formats.setLength(0);
            } else if ('k' <= code && code <= 'o') {
                formats.append('§').append(code);
            }
        }
        // Either part may be empty, so text with no codes gives "".
        return color + formats;
    }
}
