/*
 * Registers WithOption objects, turning each public non-static field whose name starts with 'A' to
 * 'Z' into an Option keyed by registry name and then field name. Field values move through one
 * shared OptionProfile backed by the current options file. writeOptions copies fields into it,
 * reloadOptions copies it into fields and back, and named profiles are saved or loaded by merging
 * through it.
 */
package dratetec.yqlossclient.option;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import dratetec.yqlossclient.Client;

public class OptionManager {
    /**
     * Registry name to field name to Option; registering a second object with the same registry
     * name replaces the first one's map.
     */
    private final Map<String, Map<String, Option>> optionMap = new HashMap<>();
    /**
     * Constructing the manager reads the current options file once; later disk changes are not
     * reread.
     */
    private final OptionProfile profile = new OptionProfile();

    public void register(WithOption object) {
        // The manager is attached before options are collected, so the object's getOption works
        // once register returns.
        object.setOptionManager(this);

        this.loadOptions(object);
    }

    private void loadOptions(WithOption object) {
        Map<String, Option> optionMap = new HashMap<>();

        // public instance fields whose names start with an uppercase letter are options
        for (Field field : object.getClass().getFields()) {
            try {
                // Static fields are skipped even when public and uppercase, so constants such as a
                // static Map never become options.
                if (Modifier.isStatic(field.getModifiers())) continue;

                char start = field.getName().charAt(0);

                // Only the first character is tested: "DisableLightUpdates" qualifies, while
                // "enabled" and "_Flag" do not.
                if (!('A' <= start && start <= 'Z')) continue;

                field.setAccessible(true);
                // An exception from the Option constructor lands in the empty catch below, so that
                // field is silently left out.
                optionMap.put(field.getName(), new Option(object, field));
            } catch (Exception e) {
            }
        }

        this.optionMap.put(object.getRegistryName(), optionMap);
    }

    public Option getOption(WithOption object, String name) {
        if (!this.optionMap.containsKey(object.getRegistryName())) {
            Client.warn("Object %s not registered", object);

            return null;
        }

        Option option = this.optionMap.get(object.getRegistryName()).get(name);

        if (option == null) {
            Client.warn("Option %s of %s not found", name, object);
        }

        return option;
    }

    public Collection<Option> listOptions(WithOption object) {
        if (!this.optionMap.containsKey(object.getRegistryName())) {
            Client.warn("Object %s not registered", object);

            return null;
        }

        return this.optionMap.get(object.getRegistryName()).values();
    }

    /**
     * Current field values are written to the profile first, so changes made since the last
     * reloadOptions are saved.
     */
    public void saveOptions() {
        this.writeOptions();
        this.profile.save();
    }

    /**
     * The named profile first reads its own file and the current values are merged over it, so
     * keys found only in the named file survive the save.
     */
    public void saveAsProfile(String profileName) {
        OptionProfile optionProfile = new OptionProfile(profileName);

        this.writeOptions();

        optionProfile.loadFrom(this.profile);
        optionProfile.save();
    }

    /**
     * Entries of the named profile overwrite matching keys in the current profile and other keys
     * keep their values. Fields are then updated, but nothing reaches the current options file
     * until saveOptions.
     */
    public void loadFromProfile(String profileName) {
        OptionProfile optionProfile = new OptionProfile(profileName);

        this.profile.loadFrom(optionProfile);

        this.reloadOptions();
    }

    private void writeOptions() {
        this.optionMap.values().forEach(map -> map.values().forEach(option -> option.writeTo(this.profile)));
    }

    public void reloadOptions() {
        // Writing straight after reading means a key that was missing or failed to decode is
        // filled with the field's current value. A value that was read comes back out as the codec
        // re-encodes it.
        this.optionMap.values().forEach(map -> map.values().forEach(option -> {
            option.readFrom(this.profile);
            option.writeTo(this.profile);
        }));
    }
}
