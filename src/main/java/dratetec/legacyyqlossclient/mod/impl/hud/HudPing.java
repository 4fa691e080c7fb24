/*
 * Text HUD showing ModF3HUD.responseTime as .ping, with a colour placeholder chosen from its
 * value.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudPing extends HudModText {
	public HudPing(Mod mod) {
		super(mod,"ping");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ Ping: ${.ping.color}${.ping}ms ${r}]";
	}
	public String getString()   {
		Client.CLIENT.placeholderManager.set(".ping",ModF3HUD.responseTime);
		// Negative is §4, 0 to 99 is §a, 100 to 199 is §e, and 200 or more is §c.
		Client.CLIENT.placeholderManager.set(".ping.color",ModF3HUD.responseTime<0?"§4":ModF3HUD.responseTime<100?"§a":ModF3HUD.responseTime<200?"§e":"§c");
		return super.getString();
	}
}
