/*
 * Static factories that each build a fresh collection, so a result never shares storage with the
 * varargs array or the source collection, and constList results reject every change.
 */
package dratetec.yqlossclient.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Short factories for collections.
 */
public class Builder {
    /**
     * Keys and values alternate: hashMap("a", 1, "b", 2). The types are not checked, so they must
     * match what the result is assigned to.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> hashMap(Object... keysAndValues) {
        HashMap<K, V> map = new HashMap<>();
        // The i + 1 < length bound drops an unpaired last argument, so hashMap("a", 1, "b") holds
        // only a to 1; a repeated key keeps its later value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayList(T... items) {
        // Copying into a new ArrayList lets the result grow and shrink, which the fixed-size
        // Arrays.asList view would refuse.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayDeque<T> arrayDeque() {
        return new ArrayDeque<>();
    }

    /**
     * Unmodifiable copy; later changes to the array do not show through.
     */
    @SafeVarargs
    public static <T> List<T> constList(T... items) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(items)));
    }

    public static <T> List<T> constList(Collection<? extends T> items) {
        return Collections.unmodifiableList(new ArrayList<T>(items));
    }
}
