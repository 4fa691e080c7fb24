/*
 * Text HUD publishing the client and server TPS from the ticks-per-second command as .ctps and
 * .stps; the format shows each to one decimal place.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudTPS extends HudModText {
	public HudTPS(Mod mod) {
		super(mod,"tps");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ TPS: ${.ctps%.1f}C ${.stps%.1f}S ]";
	}
	public String getString()   {
		Client.CLIENT.placeholderManager.set(".ctps",Client.CLIENT.clientCommandManager.ticksPerSecondCommand.getClientTPS());
		Client.CLIENT.placeholderManager.set(".stps",Client.CLIENT.clientCommandManager.ticksPerSecondCommand.getServerTPS());
		return super.getString();
	}
}
