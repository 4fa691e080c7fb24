/*
 * Text helpers. escape decodes backslash sequences, and toString and valueOf encode and decode
 * registered types as a one-letter prefix followed by the value. getColor maps that prefix to a
 * color, and getColorCode finds the formatting codes in effect at a string's end. register fills
 * the three shared maps, first from the static block.
 */
package dratetec.legacyyqlossclient.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.I18n;

import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.yqlossclient.type.Tuple2;

public class StringUtil
{
    private static final Map<String, Class> stoc = new HashMap<String, Class>();
    private static final Map<Class, String> ctos = new HashMap<Class, String>();
    private static final Map<String, Integer> colormap = new HashMap<String, Integer>();

    public static String replace(String origin, int begin, int end, String fill)
    {
        return origin.substring(0, begin) + fill + origin.substring(end);
    }

    public static String escapeHex(String origin, String hex, int begin, int end)
    {
        return replace(origin, begin, end, ((Character) ((char) Integer.parseInt(hex, 16))).toString());
    }

    /**
     * Each backslash must be followed by '/', an apostrophe, '_' or four hex digits, otherwise
     * charAt, substring or parseInt throws; for example a backslash and underscore become one
     * space.
     */
    public static String escape(String origin)
    {
        int pos = origin.indexOf((char) 0x5C); // 0x5C: reverse solidus
        while (pos != -1)
        {
            switch (origin.charAt(pos + 1))
            {
                case 0x2F: // 0x2F: solidus
                    origin = replace(origin, pos, pos + 2, "\\");
                    break;
                case 0x27: // 0x27: apostrophe
                    origin = replace(origin, pos, pos + 2, "\"");
                    break;
                case 0x5F: // 0x5F: low line
                    origin = replace(origin, pos, pos + 2, " ");
                    break;
                default:
                    origin = escapeHex(origin, origin.substring(pos + 1, pos + 5), pos, pos + 5);
                    break;
            }
            // Searching from pos + 1 skips the character just written, so a backslash produced by
            // the slash case is not read as a new escape.
            pos = origin.indexOf((char) 0x5C, pos + 1); // 0x5C: reverse solidus
        }
        return origin;
    }

    public static void register(Class cls, String prefix) { register(cls, prefix, 0xFF00FFFF); }
    public static void register(Class cls, String prefix, int color)
    {
        stoc.put(prefix, cls);
        ctos.put(cls, prefix);
        colormap.put(prefix, color);
    }

    static
    {
        register(Integer.class, "i");
        register(Boolean.class, "t", 0xFFFFFF00);
        register(Double.class, "d", 0xFF00FF00);
        register(String.class, "s", 0xFFFF00FF);
    }

    /**
     * An empty string or an unregistered prefix throws, because a null map value cannot unbox, and
     * falls back to 0xFFFFFFFF.
     */
    public static int getColor(String str)
    {
        try
        {
            String prefix = str.substring(0, 1);
            return colormap.get(prefix);
        }
        catch (Exception e) { e.printStackTrace(); return 0xFFFFFFFF; }
    }

    /**
     * For example 5 gives "i5". A null argument makes getClass throw, which is caught and gives
     * "nnull", and an unregistered class gives a null prefix, which concatenates as "null".
     */
    public static String toString(Object o)
    {
        String prefix = "n", result = "";
        try
        {
            result = String.valueOf(o);
            Class clazz = o.getClass();
            prefix = ctos.get(clazz);
        }
        catch (Exception e) { e.printStackTrace(); }
        return prefix + result;
    }

    /**
     * Calls the registered class's static valueOf(String) by reflection, so "i5" yields Integer 5;
     * String is handled directly instead. An unknown prefix or unparsable text is caught and gives
     * null, and the cast to T is unchecked.
     */
    public static <T> T valueOf(String str)
    {
        Object result = null;
        try
        {
            String prefix = str.substring(0, 1);
            String stringv = str.substring(1);
            Class clazz = stoc.get(prefix);
            if (clazz.equals(String.class)) result = stringv;
            else result = clazz.getMethod("valueOf", String.class).invoke(null, stringv);
        }
        catch (Exception e) { e.printStackTrace(); }
        return (T) result;
    }

    public static String getLevelString(int level)
    {
        if (!ModManager.modtog.getSettingOn("enable_no_roman") && 1 <= level && level <= 10)
        {
            return I18n.format("enchantment.level." + level);
        }
        return Integer.valueOf(level).toString();
    }

    /**
     * Takes a zero-based amplifier: 0 to 3 use the localized potency key, and any other value
     * prints level + 1, so 4 gives "5".
     */
    public static String getPotionString(int level)
    {
        if (!ModManager.modtog.getSettingOn("enable_no_roman") && 0 <= level && level <= 3)
        {
            return I18n.format("potion.potency." + level);
        }
        return Integer.valueOf(level + 1).toString();
    }

    public static String en(String origin) { return origin.substring(0, 1).toUpperCase() + origin.substring(1); }

    /**
     * After a section sign, r or 0-f set the base code and clear the styles, k-o append a style, p
     * pushes the current pair and q pops one; for example "§aX§lY" gives "§r§a§l".
     */
    public static String getColorCode(String s)
    {
        String last = "";
        StringBuilder current = new StringBuilder();
        char lastc = 0;
        List<Tuple2<String, String>> stack = new ArrayList<Tuple2<String, String>>();
        for (char c : s.toCharArray())
        {
            if (lastc == '\u00A7')
            {
                if (c == 'r' || '0' <= c && c <= 'f')
                {
                    last = "\u00A7" + c;
                    current = new StringBuilder();
                }
                else if ('k' <= c && c <= 'o')
                    current.append("\u00A7").append(c);
                else if (c == 'p') stack.add(new Tuple2<String, String>(last, current.toString()));
                else if (c == 'q' && !stack.isEmpty())
                {
                    Tuple2<String, String> saved = stack.remove(stack.size() - 1);
                    last = saved.a;
                    current.setLength(0);
                    current.append(saved.b);
                }
            }
            lastc = c;
        }
        StringBuilder back = new StringBuilder();
        // Each unpopped push is written back ending in §p, so scanning the returned prefix with
        // this method restores the same stack.
        for (Tuple2<String, String> entry : stack)
        {
            back.append("\u00A7r").append(entry.a).append(entry.b).append("\u00A7p");
        }
        back.append("\u00A7r");
        return back + last + current;
    }
}
