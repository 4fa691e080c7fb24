/*
 * Cached loader that turns icon JSON into Icon objects built with this client.
 */
package dratetec.yqlossclient.resource.icon;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.resource.JsonManager;

public class IconManager extends JsonManager<Icon>
{
	public IconManager(Client client)
	{
		super(client);
	}

	@Override
	protected Icon loadFromJson(Object json)
	{
		return new Icon(client, json);
	}
}
