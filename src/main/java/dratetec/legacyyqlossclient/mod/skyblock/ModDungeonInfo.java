/*
 * Draws a one-line dungeon score summary, but only while Locations reports the player is in a
 * dungeon. Each render reads the shared static counters in DungeonScore and colours every part
 * with section-sign codes. init also declares message, title, sound and tick-rate settings that
 * this class registers but does not read itself.
 */
package dratetec.legacyyqlossclient.mod.skyblock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;

import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.mod.ModHUD;
import dratetec.legacyyqlossclient.skyblock.util.DungeonScore;
import dratetec.legacyyqlossclient.skyblock.util.Locations;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Render;
import dratetec.legacyyqlossclient.util.ScaleUtil;

public class ModDungeonInfo extends ModHUD {
    public ModDungeonInfo() {
    }

    @Override
    public void setInfo() {
        this.modid = "dif";
        this.descen = "Dungeon Info Display";
        this.desczh = "Dungeon Info Display";
    }

    @Override
    public void init() {
        super.init();
        this.setSettingDef("On", false, "Enable this Mod", "开启此 Mod");
        // An integer step from 0 to 13, default 7, turned into a real scale factor by
        // ScaleUtil.getScale at render time.
        this.setSettingDef("Scale", 7, "Scale", "缩放", 0, 13, "Show");
        this.setSettingDef("Colorbg", new Color(0), "Background color", "Background color");
        this.setSettingDef("EZPZ", false, "EZPZ", "EZPZ");
        this.setSettingDef("message_s", "", "270 Message", "270 Message");
        this.setSettingDef("message_splus", "", "300 Message", "300 Message");
        this.setSettingDef("title_s", "", "270 Title", "270 Title");
        this.setSettingDef("title_splus", "", "300 Title", "300 Title");
        this.setSettingDef("sound_s", "", "270 Sound", "270 Sound");
        this.setSettingDef("sound_splus", "", "300 Sound", "300 Sound");
        this.setSettingDef("message_mimic", "", "Mimic Message", "Mimic Message");
        this.setSettingDef("message_tpsdrop", "", "", "");
        this.setSettingDef("threshold_tpsdrop", 10.0D, "", "", 0.0D, 20.0D);
        this.setSettingDef("delay_tpsdrop", 5000, "", "", 0, 10000);
    }

    @Override
    public ScreenPos getDefaultPos() {
        return new ScreenPos(0, 0, 0.0D, 0.0D);
    }

    @Override
    public int getWidth() {
        return 64;
    }

    @Override
    public int getHeight() {
        return 64;
    }

    @Override
    public void onRenderEvent(RenderEvent event) {
        if (Locations.inDungeons()) {
            Color textColor = new Color(-1);
            Color background = (Color) this.getSetting("Colorbg");
            double scale = ScaleUtil.getScale((Integer) this.getSetting("Scale"));
            // The matrix is pushed before scaling and popped after drawing, so the scale does not
            // carry over into later HUD drawing.
            GlStateManager.pushMatrix();
            GlStateManager.scale(scale, scale, 1.0D);
            // The HUD position is converted with the same factor, so the text still lands at the
            // configured spot once the matrix is scaled.
            ScreenPos scp = scalePos(event.pos, scale);
            List<String> lines = new ArrayList();
            // Crypts turn green once killedCrypts reaches requiredCrypts, deaths turn red when
            // there are any, and from floor 6 up a mimic mark is added. For example, min 280, max
            // 300, 5 of 5 crypts, no deaths, floor 7 and mimicStatus 1 give "§e280§r-§6300 §a5C
            // §a0D §aM".
            lines.add(getVary(colorize(DungeonScore.currentScoreMin), colorize(DungeonScore.currentScoreMax)) + " " + (DungeonScore.killedCrypts < DungeonScore.requiredCrypts ? "§c" : "§a") + DungeonScore.killedCrypts + "C " + (DungeonScore.teamDeaths > 0 ? "§c" : "§a") + DungeonScore.teamDeaths + "D " + (DungeonScore.numberFloor >= 6 ? (DungeonScore.mimicStatus == 1 ? "§aM" : "§cM?") : ""));

            for (int i = 0; i < lines.size(); ++i) {
                Render.drawStringDefault(scp, i, lines.get(i), textColor, background);
            }

            GlStateManager.popMatrix();
        }
    }

    public static String colorize(int score) {
        // The bands are: negative prints "???" in §4; below 100 §c, 100 to 159 §b, 160 to 229 §a,
        // 230 to 269 §d, 270 to 299 §e, and 300 and up §6. For example, 275 becomes "§e275".
        return score < 0 ? "§4???" : (score < 100 ? "§c" + score : (score < 160 ? "§b" + score : (score < 230 ? "§a" + score : (score < 270 ? "§d" + score : (score < 300 ? "§e" + score : "§6" + score)))));
    }

    /**
     * Returns one value when both strings are equal, otherwise "min§r-max". The §r resets the
     * colour so the dash is not tinted by the first value.
     */
    public static String getVary(String min, String max) {
        return min.equals(max) ? min : min + "§r-" + max;
    }
}
