/*
 * Immutable namespace and path pair with value equality, parsed from and printed as the text
 * "namespace:path".
 */
package dratetec.yqlossclient.type;

/**
 * Resource location "namespace:path", used as a cache key and read as assets/namespace/path.
 */
public class Location {
    /**
     * Namespace of a location written without one, as in vanilla resource locations.
     */
    private static final String DEFAULT_NAMESPACE = "minecraft";

    public final String namespace;
    public final String path;

    public Location(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Splits at the first ':', so "yqlossclient:a/b.png" gives namespace "yqlossclient" and path
     * "a/b.png". Without a ':' the whole text is the path.
     */
    public Location(String location) {
        int index = location.indexOf(':');
        // A leading ':' gives an empty namespace, not the default.
        this.namespace = index == -1 ? DEFAULT_NAMESPACE : location.substring(0, index);
        // Only the first ':' splits, so "a:b:c" has path "b:c". Without a ':' the index is -1, so
        // the path starts at 0 and is the whole text.
        this.path = location.substring(index + 1);
    }

    /**
     * The form the one-string constructor reads back.
     */
    public String fullPath() {
        // The ':' is always written, so a location read from "a/b" prints as "minecraft:a/b".
        return this.namespace + ":" + this.path;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Location)) return false;
        Location other = (Location) object;
        // Both fields are dereferenced, so equals and hashCode need them to be non-null.
        return this.namespace.equals(other.namespace) && this.path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    @Override
    public String toString() {
        return this.fullPath();
    }
}
