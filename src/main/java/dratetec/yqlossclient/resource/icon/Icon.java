/*
 * An icon described by an aspect ratio and a family of resolutions.
 */
package dratetec.yqlossclient.resource.icon;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.resource.resolution.ResolutionFamily;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.util.JsonUtil;

public class Icon
{
	public final Fraction         ratio;
	public final ResolutionFamily resolutions;

	public Icon(Fraction ratio, ResolutionFamily resolutions)
	{
		this.ratio = ratio;
		this.resolutions = resolutions;
	}

	/**
	 * Parses "ratio" as a Fraction, and loads "resolutions" as a location through the client's
	 * resolution manager, so icons that name the same location share one cached family.
	 */
	public Icon(Client client, Object json)
	{
		ratio = Fraction.fromJson(JsonUtil.at(json, "ratio"));
		resolutions = client.resolutionManager.load(new Location((String) JsonUtil.at(json, "resolutions")));
	}
}
