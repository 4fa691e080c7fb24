/*
 * Text HUD showing HeightOverlayUtil.currentMap; it is hidden while no map is known.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.hypixel.HeightOverlayUtil;
import dratetec.yqlossclient.Client;

public class HudMap extends HudModText {
	public HudMap(Mod mod) {
		super(mod,"map");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ Map: ${.map} ]";
	}
	public String getString()   {
		if(HeightOverlayUtil.currentMap==null)return null;
		Client.CLIENT.placeholderManager.set(".map",HeightOverlayUtil.currentMap);
		return super.getString();
	}
}
