/*
 * Base of the legacy mods. Each mod keeps its settings in memory, mirrors them into the shared
 * Setting store under modid, serves defaults, ranges and localized descriptions to the settings
 * screens, and gates its events on its On setting. Order matters: the constructor calls setInfo,
 * so modid is set before init defines settings, and setSettingDef looks up saved values by modid.
 * The settings map keeps definition order for the screens; the other maps are plain lookups.
 */
package dratetec.legacyyqlossclient.mod;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

import dratetec.legacyyqlossclient.event.Event;
import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.setting.Setting;
import dratetec.legacyyqlossclient.type.Pair;

/**
 * A legacy mod: a set of named settings saved under the mod's id, and a listener on the legacy
 * event bus. Subclasses name themselves in setInfo() and define their settings in init(), after
 * calling super.init(). A mod with an "On" setting gets its events only while it is on; one
 * without gets them always.
 */
public abstract class Mod implements ICallable {
    /**
     * Key under which this mod's settings are stored and the id ModManager files it by; set by
     * setInfo.
     */
    public String modid;
    /**
     * English and Chinese display names, chosen between by getDesc.
     */
    public String descen;
    public String desczh;
    /**
     * Whether the settings screens and the ".list" command offer this mod.
     */
    public boolean showSettings = true;
    /**
     * Page and search text of the settings screen, kept here so they survive reopening it.
     */
    public int currentPage = 0;
    public String currentSearch = "";

    /**
     * Current values in definition order, and each setting's default, range and descriptions.
     */
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final Map<String, Object> settingDefs = new HashMap<>();
    private final Map<String, Pair<Object, Object>> settingRanges = new HashMap<>();
    private final Map<String, String> settingDescen = new HashMap<>();
    private final Map<String, String> settingDesczh = new HashMap<>();

    public Mod() {
        // Runs from the base constructor, before any subclass field initializer, so setInfo must
        // not rely on subclass fields.
        setInfo();
    }

    /**
     * Sets modid, descen and desczh. Runs in the constructor.
     */
    public abstract void setInfo();

    /**
     * Defines the settings. Runs once, when ModManager builds the mod.
     */
    public void init() {
    }

    /**
     * Defines a setting. Its value is the saved one when settings.txt holds a value of the same
     * type for it, otherwise def. The trailing group names only label the setting for the
     * settings screens ("Show" for looks, another setting's name for the ones that belong to it).
     */
    public void setSettingDef(String id, Object def, String descen, String desczh, String... groups) {
        settingDefs.put(id, def);
        settingDescen.put(id, descen);
        settingDesczh.put(id, desczh);
        Object saved = Setting.get(modid, id);
        // The type check uses the exact class. A saved Integer 5 is kept for an Integer default 7,
        // but a saved Double 5.0 falls back to 7. A null default always stores null.
        Object value = (saved != null && def != null && saved.getClass() == def.getClass()) ? saved : def;
        settings.put(id, value);
        // Puts the chosen value back into the store, so the store holds the default wherever the
        // saved value was missing or of another type.
        Setting.put(modid, id, value);
    }

    /**
     * An int setting whose sliders go from min to max.
     */
    public void setSettingDef(String id, int def, String descen, String desczh, int min, int max, String... groups) {
        settingRanges.put(id, new Pair<Object, Object>(min, max));
        setSettingDef(id, (Object) def, descen, desczh, groups);
    }

    /**
     * A double setting whose sliders go from min to max.
     */
    public void setSettingDef(String id, double def, String descen, String desczh, double min, double max, String... groups) {
        settingRanges.put(id, new Pair<Object, Object>(min, max));
        setSettingDef(id, (Object) def, descen, desczh, groups);
    }

    /**
     * The current value, cast to what the caller expects; null for a name that is not defined.
     */
    @SuppressWarnings("unchecked")
    public <T> T getSetting(String id) {
        return (T) settings.get(id);
    }

    /**
     * True only for a Boolean setting that is true.
     */
    public boolean getSettingOn(String id) {
        return Boolean.TRUE.equals(settings.get(id));
    }

    /**
     * Stores the value, writes settings.txt, then tells the mod through onSettingChange.
     */
    public void setSetting(String id, Object value) {
        // previous is null the first time an undefined name is set, and onSettingChange then
        // receives null.
        Object previous = settings.get(id);
        settings.put(id, value);
        Setting.set(modid, id, value);
        // The hook runs after the value is stored, so getSetting inside it already returns the new
        // value.
        onSettingChange(id, previous, value);
    }

    public void toggleSetting(String id) {
        // A missing or non-Boolean setting counts as off, so toggling it stores true.
        setSetting(id, !getSettingOn(id));
    }

    /**
     * Called after each setSetting, with the old and the new value.
     */
    public void onSettingChange(String id, Object previous, Object current) {
    }

    /**
     * The "On" setting; true for a mod that has none.
     */
    public boolean isOn() {
        // For example, a mod that defines On as false is off; a mod that never defines On is
        // always on and always gets its events.
        return !settings.containsKey("On") || getSettingOn("On");
    }

    public Object getSettingDef(String id) {
        return settingDefs.get(id);
    }

    /**
     * (min, max) of a number setting, as Integer or Double like the value; null if it has none.
     */
    public Pair<Object, Object> getSettingRange(String id) {
        return settingRanges.get(id);
    }

    /**
     * The setting's description in the game's language (Chinese for zh_*, English otherwise),
     * falling back to the other language and then to the name when one is empty.
     */
    public String getSettingDesc(String id) {
        return pickDesc(settingDescen.get(id), settingDesczh.get(id), id);
    }

    /**
     * Every defined setting with its current value, in definition order.
     */
    public Map<String, Object> getSettings() {
        return settings;
    }

    public String getDesc() {
        return pickDesc(descen, desczh, modid);
    }

    /**
     * Events reach the mod only while it is on.
     */
    @Override
    public boolean canCall(Event event) {
        return isOn();
    }

    private static String pickDesc(String en, String zh, String fallback) {
        boolean chinese = false;
        Minecraft mc = Minecraft.getMinecraft();
        if (mc != null && mc.gameSettings != null && mc.gameSettings.language != null) {
            // Any language starting with zh, such as zh_cn or zh_tw, counts as Chinese; a missing
            // Minecraft instance or settings keeps English.
            chinese = mc.gameSettings.language.toLowerCase().startsWith("zh");
        }
        String first = chinese ? zh : en;
        String second = chinese ? en : zh;
        // An empty description counts as missing, so an English-language client shows the Chinese
        // text when the English one is empty.
        if (first != null && !first.isEmpty()) return first;
        if (second != null && !second.isEmpty()) return second;
        return fallback;
    }
}
