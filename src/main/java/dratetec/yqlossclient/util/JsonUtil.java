/*
 * Walks parsed JSON by dotted key paths, and atOr puts a default in place of a null result from
 * at.
 */
package dratetec.yqlossclient.util;

import java.util.Map;

/**
 * Reads parsed JSON, that is nested Maps, Lists, Strings, Doubles and Booleans.
 */
public class JsonUtil {
    /**
     * Follows a dotted path of object keys: at(json, "stats.Bedwars.wins") reads
     * json["stats"]["Bedwars"]["wins"]. Returns null when a key is missing or a step is not an
     * object. The result is cast unchecked to what the caller expects.
     */
    @SuppressWarnings("unchecked")
    public static <T> T at(Object json, String path) {
        Object current = json;
        for (String key : path.split("\\.")) {
            // A list or plain value met before the last key ends the walk with null, so a path
            // cannot index arrays: "a.0" is null even when a is a list.
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(key);
        }
        return (T) current;
    }

    /**
     * As at, but def when the value is missing or null.
     */
    public static <T> T atOr(Object json, T def, String path) {
        T value = at(json, path);
        return value == null ? def : value;
    }
}
