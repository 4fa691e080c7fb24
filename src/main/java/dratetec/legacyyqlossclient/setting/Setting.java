/*
 * Keeps one in-memory map of saved values, from mod id to setting name to value, which SettingFile
 * reads and writes. loadfrom() replaces the whole map from the file and then registers the key
 * bindings. get() reads from the map, put() changes it only in memory, and set() changes it and
 * saves the whole map.
 */
package dratetec.legacyyqlossclient.setting;

import java.util.Map;
import java.util.TreeMap;

/**
 * The saved values of every mod setting, by mod id and setting name, as they stand in
 * yqlossclient/settings.txt. loadfrom() reads the file before the mods are built, so the mods take
 * their saved values in place of the defaults; each change is written back at once. Lines of
 * settings that no mod defines any more are kept.
 */
public class Setting {
    /**
     * Sorted, so the file lists the mods and their settings in name order.
     */
    private static Map<String, Map<String, Object>> settings = new TreeMap<>();

    /**
     * Reads the settings file (SettingFile makes an empty one if there is none) and registers the
     * client's key bindings with the game. Run once at startup, after the value types are
     * registered with StringUtil.
     */
    public static void loadfrom() {
        Map<String, Map<String, Object>> loaded = SettingFile.load();
        // A fresh map replaces the old one, so any put() not yet saved is lost if loadfrom() runs
        // again.
        settings = new TreeMap<>();
        for (Map.Entry<String, Map<String, Object>> mod : loaded.entrySet()) {
            // Each mod's values go into their own TreeMap, which keeps them in name order whatever
            // map the file reader returns.
            Map<String, Object> values = new TreeMap<>();
            for (Map.Entry<String, Object> layer : mod.getValue().entrySet()) {
                // A value that failed to parse comes back as null and is dropped.
                if (layer.getValue() != null) values.put(layer.getKey(), layer.getValue());
            }
            // A mod whose values all failed to parse still gets an empty map.
            settings.put(mod.getKey(), values);
        }
        GameSetting.register();
    }

    /**
     * The saved value, or null if there is none.
     */
    public static Object get(String mod, String layer) {
        Map<String, Object> values = settings.get(mod);
        return values == null ? null : values.get(layer);
    }

    /**
     * Sets the value to be saved, without writing the file.
     */
    public static void put(String mod, String layer, Object value) {
        // The mod's map is created on its first value.
        settings.computeIfAbsent(mod, k -> new TreeMap<>()).put(layer, value);
    }

    /**
     * Sets the value and rewrites the file.
     */
    public static void set(String mod, String layer, Object value) {
        put(mod, layer, value);
        // Every set() rewrites the whole file, so a run of changes costs one full save each.
        save();
    }

    public static void save() {
        SettingFile.save(settings);
    }
}
