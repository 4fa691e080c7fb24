/*
 * Text HUD that publishes Minecraft.getDebugFPS as the .fps placeholder, then formats the
 * configured string.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.client.Minecraft;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudFPS extends HudModText {
	public HudFPS(Mod mod){
		super(mod,"fps");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ ${.fps} FPS ]";
	}
	public String getString() {
		Client.CLIENT.placeholderManager.set(".fps", Minecraft.getDebugFPS());
		return super.getString();
	}
}
