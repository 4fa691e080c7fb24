/*
 * Text HUD showing the diamond and emerald counts from ResourceUtil. A diamond count of -1 hides
 * it, -2 shows the fixed texts "28+" and "13+", and any other value is shown as is.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.hypixel.ResourceUtil;
import dratetec.yqlossclient.Client;

public class HudResource extends HudModText {
	public HudResource(Mod mod) {
		super(mod,"res");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ ${b:.dias:f} \ue005 ${a:.ems:f} \ue006 ${r}]";
	}
	public String getString() {
		if(ResourceUtil.diamonds==-1)return null;
		if(ResourceUtil.diamonds==-2){
			Client.CLIENT.placeholderManager.set(".dias", "28+");
			Client.CLIENT.placeholderManager.set(".ems", "13+");
		}else {
			Client.CLIENT.placeholderManager.set(".dias", ResourceUtil.diamonds);
			Client.CLIENT.placeholderManager.set(".ems", ResourceUtil.emeralds);
		}
		return super.getString();
	}
}
