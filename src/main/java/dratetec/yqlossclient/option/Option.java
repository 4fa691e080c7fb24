/*
 * Wraps one public field of a WithOption object as a named option and reads and writes it through
 * reflection. The constructor records the field's declared type, groups its annotations by
 * annotation type for getInfo and listInfo, and keeps the field's value at that moment as the
 * default that reset restores. readFrom and writeTo move the value to and from an OptionProfile
 * under the key "<registry name>.<field name>". Both pick the codec from the declared type.
 */
package dratetec.yqlossclient.option;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dratetec.yqlossclient.Client;

public class Option {
    private final WithOption object;
    private final Class<?> type;
    private final Field field;
    private final String name;

    /**
     * Annotation type to every annotation of that type on the field, in the order getAnnotations
     * returned them.
     */
    private final Map<Class<? extends Annotation>, List<Annotation>> infoMap = new HashMap<>();

    private Object defaultValue = null;

    public Option(WithOption object, Field field) {
        this.object = object;
        this.type = field.getType();
        this.field = field;
        this.name = field.getName();

        for (Annotation annotation : field.getAnnotations()) {
            Class<? extends Annotation> annotationType = annotation.annotationType();

            if (!this.infoMap.containsKey(annotationType)) {
                this.infoMap.put(annotationType, new CopyOnWriteArrayList<>());
            }

            this.infoMap.get(annotationType).add(annotation);
        }

        try {
            // The default is whatever the field holds at registration, e.g. true for
            // DisableLightUpdates. If reading fails the constructor throws, and
            // OptionManager.loadOptions then skips the field.
            this.defaultValue = field.get(object);
        } catch (Exception e) {
            Client.error("Failed to access option %s", field);
            throw new RuntimeException(e);
        }
    }

    /**
     * On failure, such as a value of the wrong type, the error is logged and the field keeps its
     * old value.
     */
    public void set(Object value) {
        try {
            this.field.set(this.object, value);
        } catch (Exception e) {
            Client.error("Failed to set option %s to %s", this.field, value);
        }
    }

    /**
     * Returns null on failure, which callers cannot tell apart from a field that holds null.
     */
    public Object get() {
        try {
            return this.field.get(this.object);
        } catch (Exception e) {
            Client.error("Failed to get option %s", this.field);

            return null;
        }
    }

    public Class<?> getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    public void reset() {
        this.set(this.defaultValue);
    }

    /**
     * Returns the first annotation of the given type, or null when the field has none.
     */
    public <T extends Annotation> T getInfo(Class<T> type) {
        List<T> annotations = this.listInfo(type);

        if (annotations.isEmpty()) return null;

        return annotations.get(0);
    }

    public <T extends Annotation> List<T> listInfo(Class<T> type) {
        // An annotation type the field lacks yields a new empty list, so adding to it does not
        // change this option.
        return (List<T>) this.infoMap.getOrDefault(type, new CopyOnWriteArrayList<>());
    }

    /**
     * For example "vanilla_tweaks.DisableLightUpdates"; the same key is used for reading and
     * writing.
     */
    private String getRegistryName() {
        return String.format("%s.%s", this.object.getRegistryName(), this.name);
    }

    /**
     * A missing key makes profile.get throw, so the field keeps its current value and only a
     * warning is logged.
     */
    protected void readFrom(OptionProfile profile) {
        try {
            this.field.set(this.object, profile.get(this.getRegistryName(), this.type));
        } catch (Exception e) {
            Client.warn("Failed to read %s from %s", this, profile);
        }
    }

    /**
     * A null field value makes profile.set throw, so that option is not written and a warning is
     * logged.
     */
    protected void writeTo(OptionProfile profile) {
        try {
            profile.set(this.getRegistryName(), this.field.get(this.object), this.type);
        } catch (Exception e) {
            Client.warn("Failed to write %s to %s", this, profile);
        }
    }

    @Override
    public String toString() {
        return String.format("Option[%s (%s) of %s]", this.getRegistryName(), this.type, this.object);
    }
}
