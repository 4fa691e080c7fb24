/*
 * Chooses a display scale under one of four modes, each found by its lowercase name through get.
 * The shared helper scales the minecraft fraction by how the current screen size compares with a
 * preset size.
 */
package dratetec.yqlossclient.resource.icon;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.util.Builder;

public enum AdaptedScale
{
	FIXED("fixed"),
	AUTO("auto")
			{
				@Override
				public Fraction adapted(Fraction minimum, Fraction fixed, Fraction minecraft, Vector2 preset, Vector2 now)
				{
					// the scale adapted to the screen size, but at least minimum
					return Fraction.max(minimum, adapted(minecraft, preset, now));
				}
			},
	ADAPTED("adapted")
			{
				@Override
				public Fraction adapted(Fraction minimum, Fraction fixed, Fraction minecraft, Vector2 preset, Vector2 now)
				{
					// the scale adapted to the screen size, capped at fixed and at least minimum
					return Fraction.max(minimum, Fraction.min(fixed, adapted(minecraft, preset, now)));
				}
			},
	MINECRAFT("minecraft")
			{
				@Override
				public Fraction adapted(Fraction minimum, Fraction fixed, Fraction minecraft, Vector2 preset, Vector2 now)
				{
					// Ignores minimum and the sizes, and falls back to fixed until the client is
					// initialized.
					return Client.CLIENT.initialized ? new Fraction(new ScaledResolution(Minecraft.getMinecraft()).getScaleFactor()) :  fixed;
				}
			};

	private static Map<String, AdaptedScale> MAP;
	private final  String                   name;

	/**
	 * Enum constructors may not read non-constant static fields, so registration goes through this
	 * method. MAP is created lazily because the constants are built before other static
	 * initializers run, and an initializer on MAP would replace the filled map.
	 */
	private static void register(AdaptedScale adapted)
	{
		if (MAP == null)
			MAP = Builder.hashMap();
		MAP.put(adapted.name, adapted);
	}

	public static AdaptedScale get(String name)
	{
		return MAP.get(name);
	}

	AdaptedScale(String name)
	{
		this.name = name;
		register(this);
	}

	/**
	 * FIXED: the larger of minimum and fixed.
	 */
	public Fraction adapted(Fraction minimum, Fraction fixed, Fraction minecraft, Vector2 preset, Vector2 now)
	{
		return Fraction.max(minimum, fixed);
	}

	protected Fraction adapted(Fraction minecraft, Vector2 preset, Vector2 now)
	{
		// Uses the smaller of the width and height ratios. For example, preset 1920x1080 and now
		// 960x1080 give min(0.5, 1.0) = 0.5 as the argument to appr.
		return minecraft.appr(Math.min(now.a.doubleValue() / preset.a.doubleValue(), now.b.doubleValue() / preset.b.doubleValue()));
	}
}
