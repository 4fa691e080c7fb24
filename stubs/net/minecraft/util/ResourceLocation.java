// Stand-in for Minecraft's ResourceLocation: "namespace:path" naming a texture, sound or other
// resource; the namespace is "minecraft" when none is given. Both parts are lower case.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    private final String resourceDomain;
    private final String resourcePath;

    /**
     * This lowercases the path and keeps a one-letter namespace; Minecraft keeps the path's case
     * and gives "a:b" the namespace "minecraft".
     */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.resourceDomain = (colon > 0 ? location.substring(0, colon) : "minecraft").toLowerCase(Locale.ROOT);
        this.resourcePath = (colon >= 0 ? location.substring(colon + 1) : location).toLowerCase(Locale.ROOT);
    }

    public ResourceLocation(String domain, String path) {
        this.resourceDomain = (domain == null || domain.isEmpty() ? "minecraft" : domain).toLowerCase(Locale.ROOT);
        this.resourcePath = path.toLowerCase(Locale.ROOT);
    }

    public String getResourceDomain() {
        return resourceDomain;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceLocation)) return false;
        ResourceLocation location = (ResourceLocation) other;
        return resourceDomain.equals(location.resourceDomain) && resourcePath.equals(location.resourcePath);
    }

    @Override
    public int hashCode() {
        return 31 * resourceDomain.hashCode() + resourcePath.hashCode();
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }
}
