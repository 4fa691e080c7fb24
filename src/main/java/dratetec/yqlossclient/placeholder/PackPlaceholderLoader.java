/*
 * Loads placeholder definitions from every placeholders.json under the yqlossclient namespace
 * whenever the game reloads. Top-level keys are used as given, and nested JSON objects are
 * flattened into dotted keys by addPlaceholderRecursive. Each leaf value is stored through
 * PlaceholderManager.set, so later files overwrite equal keys and null values remove them.
 */
package dratetec.yqlossclient.placeholder;

import java.util.Map;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.GameLoadEvent;
import dratetec.yqlossclient.type.Location;

public class PackPlaceholderLoader implements Listener
{
    /**
     * The resource path queried through the game's pack on each reload.
     */
    public static final Location LOCATION_PLACEHOLDERS = new Location("yqlossclient", "client/placeholder/placeholders.json");
    
    private final Client client;
    private final PlaceholderManager manager;
    
    public PackPlaceholderLoader(Client client)
    {
        this.client = client;
        this.manager = client.placeholderManager;
    }
    
    // Nested maps become dotted keys, e.g. {"a": {"b": x}} sets "a.b"
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addPlaceholderRecursive(String prefix, Map<String, Object> config)
    {
        ((Map) config).forEach((k, v) ->
        {
            String key = String.format("%s.%s", prefix, k);
            // Only nested maps recurse. Strings, numbers, lists and other leaves are stored
            // unchanged as placeholder values.
            if (v instanceof Map)
                addPlaceholderRecursive(key, (Map<String, Object>) v);
            else
                manager.set(key, v);
        });
    }
    
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Subscribe(priority = Integer.MIN_VALUE + 1)
    public void onGameReload(GameLoadEvent.Reload event)
    {
        // Each object from allJson is treated as a raw map. Its top-level keys become placeholder
        // names directly, with no prefix.
        client.game.pack()
                .allJson(LOCATION_PLACEHOLDERS, Map.class)
                .forEach(r -> ((Map) r).forEach((k, v) ->
                {
                    // Nested objects recurse with the top-level key as prefix, so {"x": {"y": 1}}
                    // defines "x.y".
                    if (v instanceof Map)
                        addPlaceholderRecursive((String) k, (Map<String, Object>) v);
                    else
                        manager.set((String) k, v);
                }));
    }
}
