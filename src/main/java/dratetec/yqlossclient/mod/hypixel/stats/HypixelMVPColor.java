/*
 * Maps a rank colour name to the section code it is shown with, looking it up case-insensitively
 * in a fixed table.
 */
package dratetec.yqlossclient.mod.hypixel.stats;

import java.util.Map;

import dratetec.yqlossclient.util.Builder;

/**
 * The colour of an MVP++ rank ("monthlyRankColor"). Hypixel leaves the field out for the default
 * gold, so UNKNOWN is shown gold as well.
 */
public enum HypixelMVPColor
{
    UNKNOWN("§6"),
    GOLD("§6"),
    AQUA("§b");

    /**
     * Keys are lowercase to match the lowercasing in getColor.
     */
    private static final Map<String, HypixelMVPColor> MAP = Builder.hashMap
    (
        "gold", GOLD,
        "aqua", AQUA
    );

    /**
     * A section sign followed by one formatting code character.
     */
    public final String colorCode;

    HypixelMVPColor(String colorCode)
    {
        this.colorCode = colorCode;
    }

    public static HypixelMVPColor getColor(String name)
    {
        // A null name and an unlisted name both give UNKNOWN.
        return MAP.getOrDefault(name == null ? "" : name.toLowerCase(), UNKNOWN);
    }
}
