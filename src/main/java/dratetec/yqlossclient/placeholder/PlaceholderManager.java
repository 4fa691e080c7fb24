/*
 * Holds a key-to-value table of placeholders and expands ${...} references in text. The
 * constructor seeds escape keys and § formatting codes, and loaders add entries through set.
 * format splits text at each "${", resolves the key through the map, a "#hex" character rule or
 * "@" language lookups, and wraps the result in § codes given before and after colons. escape is
 * the inverse for literal text: it rewrites characters that format treats specially into
 * placeholders that expand back to them.
 */
package dratetec.yqlossclient.placeholder;

import java.util.HashMap;
import java.util.Map;

import dratetec.yqlossclient.Client;

public class PlaceholderManager
{
    /**
     * Indexed directly by char value, covering all 65536 possible chars. A null entry means the
     * character is copied unchanged.
     */
    private static final String[] ESCAPE_MAP = new String[65536];
    
    // Characters that would otherwise be read as placeholder syntax or whitespace
    static
    {
        ESCAPE_MAP['$'] = "${#}";
        ESCAPE_MAP['{'] = "${<}";
        ESCAPE_MAP['}'] = "${>}";
        ESCAPE_MAP['\n'] = "${|}";
        ESCAPE_MAP[' '] = "${_}";
        // These keys are not in the map, so format resolves them through the "#hex" rule: "#D"
        // gives char 13.
        ESCAPE_MAP['\r'] = "${#D}";
        ESCAPE_MAP['\t'] = "${#9}";
        ESCAPE_MAP['\f'] = "${#C}";
        // "${#B}" decodes back to char 11 through the same rule, since B is 11 in hex.
        ESCAPE_MAP[11] = "${#B}";
    }
    
    private final Client client;
    private final Map<String, Object> placeholderMap = new HashMap<>();
    
    /**
     * Removing a key on null, instead of storing null, lets a missing key fall through to the "#"
     * and "@" rules in formatPlaceholder.
     */
    public void set(String key, Object value)
    {
        if (value == null)
            placeholderMap.remove(key);
        else
            placeholderMap.put(key, value);
    }
    
    public void setKeys(Object value, String... keys)
    {
        for (String key : keys)
            set(key, value);
    }
    
    public PlaceholderManager(Client client)
    {
        this.client = client;
        
        set("#", "$");
        set("<", "{");
        set(">", "}");
        set("|", "\n");
        set("_", " ");
        
        // Each § code is reachable by a one-letter key, which formatColorCode needs, and by a
        // longer name for use as an ordinary placeholder.
        setKeys("§", "s", "style");
        setKeys("§0", "0", "black");
        setKeys("§1", "1", "dark_blue");
        setKeys("§2", "2", "dark_green");
        setKeys("§3", "3", "dark_aqua");
        setKeys("§4", "4", "dark_red");
        setKeys("§5", "5", "dark_purple");
        setKeys("§6", "6", "gold");
        setKeys("§7", "7", "gray");
        setKeys("§8", "8", "dark_gray");
        setKeys("§9", "9", "blue");
        setKeys("§a", "a", "green");
        setKeys("§b", "b", "aqua");
        setKeys("§c", "c", "red");
        setKeys("§d", "d", "light_purple");
        setKeys("§e", "e", "yellow");
        setKeys("§f", "f", "white");
        setKeys("§k", "k", "obfuscated");
        setKeys("§l", "l", "bold");
        setKeys("§m", "m", "strikethrough");
        setKeys("§n", "n", "underlined");
        setKeys("§o", "o", "italic");
        setKeys("§r", "r", "reset");
        setKeys("§p", "p", "push");
        setKeys("§q", "q", "pop");
        
        // Runs last, so any key it sets replaces an entry defined above.
        Client.VERSION.setPlaceholders(this);
    }
    
    /**
     * Looks up each character as a one-letter key and joins the results. "cl" gives "§c§l".
     * Characters without an entry add nothing, and multi-letter names such as "bold" are not
     * usable here.
     */
    private String formatColorCode(String code)
    {
        StringBuilder sb = new StringBuilder();
        for (char character : code.toCharArray())
            sb.append(placeholderMap.getOrDefault(Character.toString(character), ""));
        return sb.toString();
    }
    
    // "#XX" yields the character with that hex code, "@key" a language entry, "@@key" a game translation
    private String formatPlaceholder(String key, String mod, String def)
    {
        // Map entries take precedence, so a stored "#41" or "@x" key overrides the special rules
        // below.
        Object value = placeholderMap.get(key);
        if (value == null)
            if (key.startsWith("#"))
                try
                {
                    // "#41" yields 'A'. Codes above FFFF are truncated by the char cast, and
                    // non-hex text returns def.
                    return Character.valueOf((char) Integer.parseInt(key.substring(1), 16)).toString();
                }
                catch (Exception e)
                {
                    return def;
                }
            else if (key.startsWith("@"))
            {
                String entryKey = key.substring(1);
                // A second '@' bypasses the placeholder table and asks the game to translate the
                // rest of the key.
                if (entryKey.startsWith("@"))
                    return client.game.translate(entryKey.substring(1));
                // Tries "lang.<current language>.<key>" first, then the default language. If that
                // key is also missing, the result is def, the literal "{key}".
                String langKey = String.format("lang.%s.%s", client.game.setting().lang(), entryKey);
                if (!placeholderMap.containsKey(langKey))
                    langKey = String.format("lang.%s.%s", client.generalOptions.DefaultLanguage, entryKey);
                // The entry text is run through format again, so language entries may contain
                // placeholders of their own.
                return format(formatPlaceholder(langKey, mod, String.format("{%s}", entryKey)));
            }
            else
                return def;
        // mod is the suffix starting at '%', used as a format string: key "x%.2f" with value
        // 3.14159 gives "3.14".
        if (mod.isEmpty())
            return value.toString();
        return String.format(mod, value);
    }
    
    /**
     * For example, "a b" becomes "a${_}b", which format turns back into "a b".
     */
    public static String escape(String str)
    {
        StringBuilder sb = new StringBuilder();
        for (char character : str.toCharArray())
            if (ESCAPE_MAP[character] == null)
                sb.append(character);
            else
                sb.append(ESCAPE_MAP[character]);
        return sb.toString();
    }
    
    /**
     * Splits a key into name and '%' format suffix; "count%03d" looks up "count" with mod "%03d".
     */
    private String formatPlaceholder(String key)
    {
        if (key.startsWith("$"))
            return String.format("${%s}", key.substring(1));
        else if (key.isEmpty())
            return "";
        else
        {
            int index = key.indexOf('%');
            if (index == -1)
                return formatPlaceholder(key, "", "");
            else
                return formatPlaceholder(key.substring(0, index), key.substring(index), "");
        }
    }
    
    // Placeholders have the form ${key}, ${codes:key} or ${codes:key:codes}
    public String format(String str)
    {
        // The lookahead keeps "${" at the start of each piece: "a${b}c${d}" splits into "a",
        // "${b}c" and "${d}".
        String[] split = str.split("(?=\\$\\{)");
        StringBuilder sb = new StringBuilder();
        for (String piece : split)
            if (!piece.startsWith("${"))
                sb.append(piece);
            else
            {
                String general = piece.substring(2);
                int end = general.indexOf('}');
                // An unclosed "${" is dropped, and the text after it is copied as is.
                if (end == -1)
                    sb.append(general);
                else
                {
                    String placeholder = general.substring(0, end);
                    // Text after the closing brace cannot contain "${", because the split already
                    // ended the piece before any.
                    String remain = general.substring(end + 1);
                    // The limit of 3 leaves any further colons in the trailing code part.
                    // "${cl:name:r}" gives "§c§l", then the value of name, then "§r".
                    String[] components = placeholder.split(":", 3);
                    if (components.length == 1)
                        sb.append(formatPlaceholder(components[0]));
                    else if (components.length == 2)
                    {
                        sb.append(formatColorCode(components[0]));
                        sb.append(formatPlaceholder(components[1]));
                    }
                    else if (components.length == 3)
                    {
                        sb.append(formatColorCode(components[0]));
                        sb.append(formatPlaceholder(components[1]));
                        sb.append(formatColorCode(components[2]));
                    }
                    // Expansion is single-pass apart from language entries, so a value containing
                    // "${...}" is appended literally.
                    sb.append(remain);
                }
            }
        return sb.toString();
    }
}
