/*
 * Base class for text HUD elements. Subclasses set their placeholders and then call getString,
 * which formats this element's _format setting through the shared placeholder manager. render
 * draws the result with _color and _bgcolor and stores the drawn size.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.Pair;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Render;
import dratetec.yqlossclient.Client;

public abstract class HudModText extends HudMod {
	public HudModText(Mod mod, String name){
		super(mod,name);
	}
	public String getString(){
		return Client.CLIENT.placeholderManager.format((String) mod.getSetting(this.name+"_format"));
	}
	public void render(ScreenPos spos){
		String str = this.getString();
		// When a subclass returns null, nothing is drawn and width and height keep their previous
		// values.
		if(str==null)return;
		Pair<Integer,Integer> p = Render.drawStringDefault(
			spos,
			0,
			str,
			(Color)this.mod.getSetting(this.name+"_color"),
			(Color)this.mod.getSetting(this.name+"_bgcolor")
		);
		this.width=p.first;
		this.height=p.second;
	}
}
