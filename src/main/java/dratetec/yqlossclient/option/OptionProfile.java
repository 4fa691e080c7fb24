/*
 * Holds option values as a map of string keys to encoded strings, read at construction from a text
 * file of key=value lines and written back sorted by save. The no-argument form uses the current
 * options file and the named form a file in the profile folder. set and get convert values through
 * OptionTypeManager with the caller's type. Both throw on a null value or a missing key, which
 * Option catches and reports as a warning.
 */
package dratetec.yqlossclient.option;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dratetec.yqlossclient.Client;

public class OptionProfile {
    /**
     * Relative to the working directory, like the profile folder.
     */
    private static final File CURRENT = new File("./dratetec/yqlossclient/options.txt");

    private final File file;
    private final Map<String, String> optionMap = new HashMap<>();

    /**
     * Reading happens immediately; a missing or unreadable file logs a warning and leaves the map
     * empty.
     */
    protected OptionProfile(File file) {
        this.file = file;

        this.read();
    }

    protected OptionProfile(String profileName) {
        // For example the name "pvp" maps to ./dratetec/yqlossclient/profile/pvp.txt.
        this(new File(String.format("%s/profile/%s.txt", "./dratetec/yqlossclient", profileName)));
    }

    protected OptionProfile() {
        this(CURRENT);
    }

    private OptionProfile read() {
        try {
            try (BufferedReader reader = new BufferedReader(new FileReader(this.file))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    try {
                        // Lines without '=', blank lines included, are skipped; when a key
                        // repeats, the later line wins.
                        if (line.contains("=")) {
                            // The limit of 2 splits only at the first '=', so "a=b=c" gives key
                            // "a" and value "b=c".
                            String[] parts = line.split("=", 2);

                            this.optionMap.put(parts[0], parts[1]);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            Client.warn("Failed to read profile %s", this);
        }

        return this;
    }

    protected OptionProfile save() {
        try {
            // PrintWriter truncates the file; its folder is created first.
            this.file.getParentFile().mkdirs();
            try (PrintWriter writer = new PrintWriter(this.file)) {
                List<String> lines = new ArrayList<>();

                this.optionMap.forEach((key, value) -> {
                    try {
                        lines.add(String.format("%s=%s", key, value));
                    } catch (Exception ignored) {
                    }
                });

                // Sorting the whole "key=value" lines gives the file a stable order from one save
                // to the next.
                lines.stream().sorted().forEach(writer::println);

                Client.info("Saved profile %s", this);
            }
        } catch (Exception e) {
            Client.warn("Failed to save profile %s", this);
        }

        return this;
    }

    protected OptionProfile loadFrom(OptionProfile profile) {
        // Keys present in the other profile overwrite this one's and keys only here are kept; the
        // other profile is not changed.
        this.optionMap.putAll(profile.optionMap);

        return this;
    }

    protected OptionProfile set(String key, Object value, Class<?> type) {
        // Null cannot be encoded, so it is rejected before any codec is looked up.
        if (value == null) throw new RuntimeException();

        this.optionMap.put(key, OptionTypeManager.encode(value, type));

        return this;
    }

    protected Object get(String key, Class<?> type) {
        // A missing key throws rather than returning null, so readFrom leaves the field untouched.
        if (!this.optionMap.containsKey(key)) throw new RuntimeException();

        return OptionTypeManager.decode(this.optionMap.get(key), type);
    }

    @Override
    public String toString() {
        return String.format("OptionProfile[%s]", this.file);
    }
}
