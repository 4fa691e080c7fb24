/*
 * Variant of RenderEvent whose eventFor applies the same per-listener rewrite but builds a
 * RenderDummyEvent, so each HUD listener keeps receiving this type. GuiHUDConfig fires it every
 * frame while HUD positions are being edited.
 */
package dratetec.legacyyqlossclient.event.impl;

import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.IEvent;
import dratetec.legacyyqlossclient.gui.hud.IHUD;
import dratetec.legacyyqlossclient.type.ScreenPos;

public class RenderDummyEvent extends RenderEvent {
    public RenderDummyEvent(IHUD _hud, ScreenPos _pos) {
        super(_hud, _pos);
    }

    @Override
    public IEvent eventFor(ICallable call) {
        if (call instanceof IHUD && call != hud) {
            IHUD listenerHud = (IHUD) call;
            return new RenderDummyEvent(null, listenerHud.loadPos().at(listenerHud.getScaledWidth(), listenerHud.getScaledHeight()).rel());
        } else {
            return this;
        }
    }
}
