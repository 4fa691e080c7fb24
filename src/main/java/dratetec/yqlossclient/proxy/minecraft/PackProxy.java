/*
 * Loads JSON resources through the class loader and collects every copy of the same path found
 * across the loader's roots. allJson does the work and readJson keeps only the first result.
 * Errors never propagate: a copy that fails to read is skipped with a warning, and a failure to
 * list the copies ends with whatever was gathered.
 */
package dratetec.yqlossclient.proxy.minecraft;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.util.Builder;

/**
 * Reads JSON from the client's resources, at assets/namespace/path.
 */
public class PackProxy {
    private static final Gson GSON = new Gson();

    /**
     * The first pack's file, or null when no pack holds it.
     */
    public <T> T readJson(Location location, Class<T> type) {
        List<T> all = allJson(location, type);
        // Which copy counts as first follows the order that the class loader's getResources
        // returns.
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * One value per pack that holds the file; a file that fails to read is left out.
     */
    public <T> List<T> allJson(Location location, Class<T> type) {
        List<T> result = Builder.arrayList();
        try {
            // Uses the two fields rather than fullPath, so minecraft:a/b.json becomes
            // assets/minecraft/a/b.json.
            String path = String.format("assets/%s/%s", location.namespace, location.path);
            for (URL url : Collections.list(PackProxy.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    result.add(GSON.fromJson(reader, type));
                } catch (Exception e) {
                    Client.warn("Failed to read %s", url);
                }
            }
        } catch (Exception e) {
            // A null location also lands here, so the caller gets an empty list rather than an
            // exception.
            Client.warn("Failed to list %s", location);
        }
        return result;
    }
}
