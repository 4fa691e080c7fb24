/*
 * Registry of the legacy mods. initMods constructs each mod, and addMod runs its init, files it by
 * modid in insertion order and registers it as a listener; after that, loadMod and getMods serve
 * lookups. Three mods are also kept in static fields for direct access. Addons are notified once
 * the last mod has been added.
 */
package dratetec.legacyyqlossclient.mod;

import java.util.LinkedHashMap;
import java.util.Map;

import dratetec.legacyyqlossclient.event.EventManager;
import dratetec.legacyyqlossclient.mod.impl.ModArmor;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.mod.impl.ModInventory;
import dratetec.legacyyqlossclient.mod.impl.ModKeyStrokes;
import dratetec.legacyyqlossclient.mod.impl.ModPotionEffect;
import dratetec.legacyyqlossclient.mod.impl.ModToggle;
import dratetec.legacyyqlossclient.mod.skyblock.ModDungeonInfo;
import dratetec.legacyyqlossclient.mod.skyblock.ModDungeonMap;
import dratetec.legacyyqlossclient.mod.skyblock.ModGemstoneESP;
import dratetec.legacyyqlossclient.mod.skyblock.ModSkyBlock;
import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;

/**
 * Builds the legacy mods and finds them by id. The mods that other code reads directly are also
 * kept in fields.
 */
public class ModManager {
    private static final Map<String, Mod> mods = new LinkedHashMap<>();

    /**
     * "tog": the client-wide switches and values.
     */
    public static ModToggle modtog;
    /**
     * "skb": the shared SkyBlock settings.
     */
    public static ModSkyBlock modskb;
    /**
     * "dif": the dungeon info HUD and its alerts.
     */
    public static ModDungeonInfo moddif;

    /**
     * Builds every mod, runs its init() and puts it on the legacy event bus. Runs once at startup,
     * after Setting.loadfrom(), so the mods start with their saved values. Addons hear when every
     * mod is in place.
     */
    public static void initMods() {
        // The shared mods are built first so their fields are set, then added in the list below
        // like the others; their place in that list sets their order in getMods.
        modtog = new ModToggle();
        modskb = new ModSkyBlock();
        moddif = new ModDungeonInfo();
        addMod(new ModArmor());
        addMod(new ModPotionEffect());
        addMod(modtog);
        addMod(new ModF3HUD());
        addMod(new ModKeyStrokes());
        addMod(new ModInventory());
        addMod(modskb);
        addMod(moddif);
        addMod(new ModDungeonMap());
        addMod(new ModGemstoneESP());
        // Called only after every addMod above, so addons see the full map.
        AddonApiV0.INSTANCE.OnLegacyCoreModRegistrationPost();
    }

    private static void addMod(Mod mod) {
        // Registered only after init, so canCall's On check already finds the setting when the
        // first event arrives.
        mod.init();
        // A second mod with the same modid replaces the first in the map, but both stay on the
        // event bus.
        mods.put(mod.modid, mod);
        EventManager.register(mod);
    }

    /**
     * The mod with this id, or null when there is none.
     */
    public static Mod loadMod(String id) {
        return mods.get(id);
    }

    /**
     * Every mod by id, in the order they were built.
     */
    public static Map<String, Mod> getMods() {
        return mods;
    }
}
