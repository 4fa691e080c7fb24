/*
 * Text HUD showing the Y value that ModF3HUD.partial gives for the render-view entity's prevPosY
 * and posY; the default format prints it with no decimals.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.entity.Entity;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudY extends HudModText {
	public HudY(Mod mod) {
		super(mod,"posy");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ Y: ${.y%.0f} ]";
	}
	public String getString() {
		Entity en=Registry.mc.getRenderViewEntity();
		Client.CLIENT.placeholderManager.set(".y",ModF3HUD.partial(en.prevPosY,en.posY));
		return super.getString();
	}
}
