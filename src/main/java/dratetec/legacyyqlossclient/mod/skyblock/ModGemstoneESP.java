/*
 * Declares the settings of a gemstone highlighting module and defines no handlers of its own. The
 * settings are chunks scanned per tick (1 to 32), a cap on gemstones (1 to 4096), minimum block
 * and pane counts, label scale and format, and a block finder with a range of 1 to 500.
 */
package dratetec.legacyyqlossclient.mod.skyblock;

import dratetec.legacyyqlossclient.mod.Mod;

public class ModGemstoneESP extends Mod {
    public ModGemstoneESP() {
    }

    @Override
    public void setInfo() {
        this.modid = "ges";
        this.descen = "Gemstone ESP";
        this.desczh = "Gemstone ESP";
    }

    @Override
    public void init() {
        super.init();
        this.setSettingDef("On", false, "Enable this Mod", "开启此 Mod");
        this.setSettingDef("chunks_per_tick", 10, "Chunks per tick", "Chunks per tick", 1, 32);
        this.setSettingDef("max_gemstone_count", 1000, "Max gemstone count", "Max gemstone count", 1, 4096);
        this.setSettingDef("min_block_count", 0, "Min block count", "Min block count", 0, 16);
        this.setSettingDef("min_pane_count", 0, "Min pane count", "Min pane count", 0, 16);
        this.setSettingDef("string_scale", 2.0D, "String scale", "String scale", 0.1D, 5.0D);
        // The label uses ${...} placeholders named distance, blocks and panes.
        this.setSettingDef("string_format", "[${distance}]${blocks}(${panes})", "String format", "String format");
        this.setSettingDef("remove_inv_chunks", true, "Remove invisible chunks", "Remove invisible chunks");
        this.setSettingDef("finder_block", "", "Block finder", "Block finder");
        this.setSettingDef("finder_range", 100, "Finder range", "Finder range", 1, 500);
    }
}
