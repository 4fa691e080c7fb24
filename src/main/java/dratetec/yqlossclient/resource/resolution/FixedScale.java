/*
 * Named scale modes for resolution families. Both return 1 from absolute. For factor, DEFAULT
 * returns the value unchanged and ABSOLUTE divides it by the adapted scale.
 */
package dratetec.yqlossclient.resource.resolution;

import java.util.Map;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.util.Builder;

public enum FixedScale
{
	DEFAULT("default"),
	ABSOLUTE("absolute")
			{
				@Override
				public Fraction factor(Client client, Fraction _default, Fraction adapted)
				{
					// For example, a default of 2 with an adapted scale of 4 gives 1/2.
					return _default.div(adapted);
				}
			};

	private static Map<String, FixedScale> MAP;
	private final  String                  name;

	private static void register(FixedScale fixed)
	{
		if (MAP == null)
			MAP = Builder.hashMap();
		MAP.put(fixed.name, fixed);
	}

	public static FixedScale get(String name)
	{
		return MAP.get(name);
	}

	FixedScale(String name)
	{
		this.name = name;
		register(this);
	}

	public Fraction absolute(Client client)
	{
		return new Fraction(1L);
	}

	public Fraction factor(Client client, Fraction value, Fraction adapted)
	{
		return value;
	}
}
