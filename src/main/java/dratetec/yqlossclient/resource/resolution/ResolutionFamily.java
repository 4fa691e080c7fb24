/*
 * Holds an ordered list of resolutions and a FixedScale mode, built directly or from JSON, and
 * picks the resolution whose rule matches a given scale.
 */
package dratetec.yqlossclient.resource.resolution;

import java.util.Collection;
import java.util.List;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.util.Builder;
import dratetec.yqlossclient.util.JsonUtil;

public class ResolutionFamily
{
	private final FixedScale        fixed;
	private final List<Resolution> resolutions;

	public ResolutionFamily(FixedScale fixed, Collection<Resolution> resolutions)
	{
		this.fixed = fixed;
		this.resolutions = Builder.constList(resolutions);
	}

	public ResolutionFamily(Object json)
	{
		fixed = FixedScale.get(JsonUtil.at(json, "scale"));
		final List<Resolution> resolutions = Builder.arrayList();
		((List<Object>) JsonUtil.at(json, "resolutions")).forEach(it -> resolutions.add(new Resolution(it)));
		this.resolutions = Builder.constList(resolutions);
	}

	public Resolution absolute(Client client, Fraction adaptedScale)
	{
		// Both FixedScale constants return 1 from absolute, so q equals adaptedScale. The first
		// resolution in list order whose rule matches q wins, and null means none matched.
		final Fraction q = adaptedScale.mul(fixed.absolute(client));
		for (Resolution resolution : resolutions)
			if (resolution.match(q))
				return resolution;
		return null;
	}
}
