/*
 * Text HUD showing the view entity's height against the limit in HeightOverlayUtil.currentHeight,
 * with a colour that depends on the distance left.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.entity.Entity;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.hypixel.HeightOverlayUtil;
import dratetec.yqlossclient.Client;

public class HudHeight extends HudModText {
	public HudHeight(Mod mod) {
		super(mod,"height");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ Height: ${.height.color}${.height.y%.0f}"+" / ${.height.limit} ]";
	}
	public String getString()   {
		int limit = HeightOverlayUtil.currentHeight;
		// A negative limit hides the HUD, because HudModText.render skips null strings.
		if(limit<0)return null;
		Entity en = Registry.mc.getRenderViewEntity();
		double y = ModF3HUD.partial(en.prevPosY,en.posY);
		// Counts the blocks left, inclusive: for a limit of 100 and y of 95.4, the result is 100 -
		// 95 + 1 = 6.
		int dist = limit-(int)y+1;
		Client.CLIENT.placeholderManager.set(".height.y",y);
		Client.CLIENT.placeholderManager.set(".height.limit",limit);
		Client.CLIENT.placeholderManager.set(".height.dist",dist);
		// More than 10 is §f, 6 to 10 is §a, 4 to 5 is §e, 2 to 3 is §c, 1 is §d, 0 is §b and
		// negative is §f; the example value of 6 therefore gets §a.
		Client.CLIENT.placeholderManager.set(".height.color",dist>10?"§f":dist>5?"§a":dist>3?"§e":dist>1?"§c":dist==1?"§d":dist==0?"§b":"§f");
		return super.getString();
	}
}
