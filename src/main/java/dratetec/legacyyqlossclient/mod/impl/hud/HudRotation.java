/*
 * Text HUD showing the view entity's facing as one of eight strings from ModF3HUD.rotStrs.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.entity.Entity;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudRotation extends HudModText{
	public HudRotation(Mod mod){super(mod,"rot");}
	public ScreenPos getDefaultPos(){return new ScreenPos(4,4,0.0,0.0);}
	public String getDefaultFormat() {return "[ Rot: ${.rot.str} ]";}
	public String getString() {
		Entity en=Registry.mc.getRenderViewEntity();
		// Adding 22.5 centres each 45-degree sector on its direction; Java's % can return a
		// negative value, which the next line fixes. For example, yaw -30 gives -7.5, which
		// becomes 352.5 and then index 7.
		double rot = (ModF3HUD.partial(en.prevRotationYaw,en.rotationYaw)+22.5)%360;
		if(rot<0)rot+=360;
		Client.CLIENT.placeholderManager.set(".rot.str",ModF3HUD.rotStrs[(int)(rot/45)]);
		return super.getString();
	}
}
