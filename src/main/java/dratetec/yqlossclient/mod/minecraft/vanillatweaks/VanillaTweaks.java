/*
 * Declares a mod registered as vanilla_tweaks with three boolean switches, all on by default,
 * which OptionManager picks up as options once the object is registered.
 */
package dratetec.yqlossclient.mod.minecraft.vanillatweaks;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.mod.Mod;

public class VanillaTweaks extends Mod {
    public boolean DisableLightUpdates = true;
    public boolean EnableEntityCulling = true;
    public boolean EnableParticleCulling = true;

    public VanillaTweaks(Client client) {
        super(client);
    }

    @Override
    public String getRegistryName() {
        return "vanilla_tweaks";
    }
}
