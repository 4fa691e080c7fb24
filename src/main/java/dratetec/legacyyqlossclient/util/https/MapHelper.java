/*
 * Wraps a parsed JSON object and walks it by key paths; get does the walk, and the typed getters
 * call it with a null default so a missing or wrongly typed value falls back to their own default.
 */
package dratetec.legacyyqlossclient.util.https;

import java.util.Map;

/**
 * Reads a parsed JSON object by a path of keys. Each getter returns its default when a key on the
 * path is missing, a step is not an object, or the value is null or of another type. Example:
 * getI(-1, "player", "data", "overall_winstreak").
 */
public class MapHelper
{
    public final Map<String, Object> map;

    public MapHelper(Map<String, Object> map)
    {
        this.map = map;
    }

    public Object get(Object def, String... path)
    {
        Object current = map;
        for (String key : path)
        {
            // A step that is not a Map, e.g. "player" holding a string, ends the walk with def; an
            // empty path returns the map itself.
            if (!(current instanceof Map)) return def;
            current = ((Map<?, ?>) current).get(key);
        }
        return current == null ? def : current;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getM(Map<String, Object> def, String... path)
    {
        Object value = get(null, path);
        return value instanceof Map ? (Map<String, Object>) value : def;
    }

    public boolean getB(boolean def, String... path)
    {
        Object value = get(null, path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /**
     * JSON numbers are read as Double, so the value is truncated toward zero.
     */
    public int getI(int def, String... path)
    {
        Object value = get(null, path);
        // Values past the int range saturate, so 1e10 gives Integer.MAX_VALUE.
        return value instanceof Number ? ((Number) value).intValue() : def;
    }
}
