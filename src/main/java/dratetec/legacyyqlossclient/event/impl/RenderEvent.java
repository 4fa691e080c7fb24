/*
 * Render event that names one HUD and a position. For every HUD listener other than hud, eventFor
 * builds a fresh event with no HUD and a position taken from that listener's own saved position
 * and scaled size. The HUD named by hud, and any listener that is not a HUD, gets this event
 * unchanged.
 */
package dratetec.legacyyqlossclient.event.impl;

import dratetec.legacyyqlossclient.event.Event;
import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.IEvent;
import dratetec.legacyyqlossclient.gui.hud.IHUD;
import dratetec.legacyyqlossclient.type.ScreenPos;

public class RenderEvent extends Event {
    public IHUD hud;
    public ScreenPos pos;

    public RenderEvent(IHUD _hud, ScreenPos _pos) {
        super();
        hud = _hud;
        pos = _pos;
    }

    @Override
    public IEvent eventFor(ICallable call) {
        if (call instanceof IHUD && call != hud) {
            IHUD listenerHud = (IHUD) call;
            return new RenderEvent(null, listenerHud.loadPos().at(listenerHud.getScaledWidth(), listenerHud.getScaledHeight()).rel());
        } else {
            return this;
        }
    }
}
