/*
 * Converts the client's resource locations to the game's by passing the joined namespace:path
 * text.
 */
package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.util.ResourceLocation;

import dratetec.yqlossclient.type.Location;

//Turns the client's locations into the game's.
public class LocationProxy {

    //"namespace:path" names the same resource in both; null stays null.
    public static ResourceLocation minecraftLocation(Location location) {
        return location == null ? null : new ResourceLocation(location.fullPath());
    }
}
