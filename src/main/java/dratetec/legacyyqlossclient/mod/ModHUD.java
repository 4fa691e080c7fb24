/*
 * Joins Mod and IHUD, so one object both holds settings and is an overlay element. The IHUD
 * position methods read and write the Pos setting, the scale comes from the Scale setting, and
 * init defines Pos and registers the element with HUDManager. Drawing happens in scaled space, and
 * scalePos converts a screen position into that space.
 */
package dratetec.legacyyqlossclient.mod;

import dratetec.legacyyqlossclient.event.Event;
import dratetec.legacyyqlossclient.event.impl.RenderDummyEvent;
import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.gui.hud.HUDManager;
import dratetec.legacyyqlossclient.gui.hud.IHUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.ScaleUtil;

/**
 * A mod that is itself one HUD element. Its position is the "Pos" setting and its scale the
 * "Scale" step that the subclass defines. RenderEvent and RenderDummyEvent reach it only while
 * canShow() is true, so onRenderEvent just draws.
 */
public abstract class ModHUD extends Mod implements IHUD {
    public static final String POS_KEY = "Pos";

    /**
     * Defines the position setting and adds the mod to the HUD list.
     */
    @Override
    public void init() {
        super.init();
        // Subclasses call super.init first, so Pos comes before their own settings in definition
        // order.
        setSettingDef(POS_KEY, getDefaultPos(), "Position", "显示位置", "Show");
        // register ignores duplicates, so a repeated init does not list the element twice.
        HUDManager.register(this);
    }

    public abstract ScreenPos getDefaultPos();

    /**
     * Draws the element with its top-left corner at event.pos.
     */
    public abstract void onRenderEvent(RenderEvent event);

    /**
     * The preview on the HUD layout screen; by default the element draws as in game.
     */
    public void onRenderDummyEvent(RenderDummyEvent event) {
        onRenderEvent(event);
    }

    @Override
    public boolean canShow() {
        return isOn();
    }

    @Override
    public boolean canCall(Event event) {
        // Only RenderEvent is gated on canShow; all other events fall back to the On check.
        if (event instanceof RenderEvent) return canShow();
        return super.canCall(event);
    }

    @Override
    public double getScale() {
        Object step = getSetting("Scale");
        // A missing or non-Integer Scale gives 1.0, meaning no scaling.
        return step instanceof Integer ? ScaleUtil.getScale((Integer) step) : 1.0D;
    }

    @Override
    public ScreenPos loadPos() {
        return getSetting(POS_KEY);
    }

    @Override
    public void savePos(ScreenPos pos) {
        setSetting(POS_KEY, pos);
    }

    @Override
    public Mod getMod() {
        return this;
    }

    @Override
    public String getKey() {
        return POS_KEY;
    }

    /**
     * The position in the space of GlStateManager.scale(scale, scale, 1), where the element is
     * drawn at its normal size.
     */
    public ScreenPos scalePos(ScreenPos sp, double scale) {
        // Passes the inverse scale, for example 0.5 for scale 2, so the later GL scaling brings
        // the position back to the saved one.
        return sp.scale(1 / scale);
    }
}
