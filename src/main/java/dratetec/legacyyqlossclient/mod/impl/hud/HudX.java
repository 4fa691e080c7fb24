/*
 * Text HUD showing the X value that ModF3HUD.partial gives for the render-view entity's prevPosX
 * and posX; the default format prints it with no decimals.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.entity.Entity;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudX extends HudModText {
	public HudX(Mod mod) {
		super(mod,"posx");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ X: ${.x%.0f} ]";
	}
	public String getString() {
		Entity en=Registry.mc.getRenderViewEntity();
		Client.CLIENT.placeholderManager.set(".x",ModF3HUD.partial(en.prevPosX,en.posX));
		return super.getString();
	}
}
