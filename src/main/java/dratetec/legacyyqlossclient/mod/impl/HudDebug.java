/*
 * Text HUD that only sets defaults: top-left corner at 4, 4, and a format of placeholders for the
 * game tick and the zero-padded clock time. Everything else comes from HudModText.
 */
package dratetec.legacyyqlossclient.mod.impl;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.hud.HudModText;
import dratetec.legacyyqlossclient.type.ScreenPos;

/**
 * A free text element for trying out placeholders: it sets none of its own and shows its format
 * setting as the placeholder manager fills it. The name picks its settings, so several can exist.
 */
public class HudDebug extends HudModText {
    public HudDebug(Mod mod, String name) {
        super(mod, name);
    }

    @Override
    public ScreenPos getDefaultPos() {
        return new ScreenPos(4, 4, 0.0, 0.0);
    }

    @Override
    public String getDefaultFormat() {
        return "[ Tick ${datetime.ticks} | ${datetime.hour%02d}:${datetime.minute%02d}:${datetime.second%02d} ]";
    }
}
