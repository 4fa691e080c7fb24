/*
 * Cached loader for ResolutionFamily JSON. Icons that name one location share the same family
 * until the next game reload.
 */
package dratetec.yqlossclient.resource.resolution;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.resource.JsonManager;

public class ResolutionManager extends JsonManager<ResolutionFamily>
{
	public ResolutionManager(Client client)
	{
		super(client);
	}

	@Override
	protected ResolutionFamily loadFromJson(Object json)
	{
		return new ResolutionFamily(json);
	}
}
