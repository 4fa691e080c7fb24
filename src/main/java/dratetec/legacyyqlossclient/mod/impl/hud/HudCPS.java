/*
 * Text HUD showing left and right click counts, read as the current sizes of ModF3HUD's two click
 * queues and published as .lcps and .rcps.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudCPS extends HudModText{
	public HudCPS(Mod mod){
		super(mod,"cps");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	@Override
	public String getDefaultFormat() {
		return "[ ${.lcps} | ${.rcps} ]";
	}
	public String getString() {
		// The placeholders must be set before super.getString, because that call formats them
		// immediately.
		Client.CLIENT.placeholderManager.set(".lcps", ModF3HUD.lcpsqueue.size());
		Client.CLIENT.placeholderManager.set(".rcps", ModF3HUD.rcpsqueue.size());
		return super.getString();
	}
}
