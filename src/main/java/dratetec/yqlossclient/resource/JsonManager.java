/*
 * Caches values parsed from resource-pack JSON by location. Subclasses supply loadFromJson, and
 * the cache is emptied on every game reload so later loads read the pack again.
 */
package dratetec.yqlossclient.resource;

import java.util.Map;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.GameLoadEvent;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.util.Builder;

public abstract class JsonManager<T> implements Listener
{
	protected final Client   client;
	protected final Map<Location, T> cache = Builder.hashMap();

	public JsonManager(Client client)
	{
		this.client = client;
	}

	public T load(Location location)
	{
		// Because this uses containsKey rather than a null check, a null result from loadFromJson
		// is cached too and is not re-read.
		if (cache.containsKey(location))
			return cache.get(location);
		else
		{
			final T data = loadFromJson(client.game.pack().readJson(location, Map.class));
			cache.put(location, data);
			return data;
		}
	}

	@Subscribe
	public void onGameReload(GameLoadEvent.Reload event)
	{
		cache.clear();
	}

	protected abstract T loadFromJson(Object json);
}
