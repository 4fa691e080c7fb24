/*
 * Text HUD showing the protection level on armour slot 1 as a number and as a translated numeral;
 * it is hidden when the level is 0.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.client.resources.I18n;
import net.minecraft.enchantment.EnchantmentHelper;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudProt extends HudModText {
	public HudProt(Mod mod){
		super(mod,"prot");
	}
	public ScreenPos getDefaultPos(){
		return new ScreenPos(4,4,0.0,0.0);
	}
	public String getDefaultFormat() {
		return "[ ${f}\ue007 ${r:.prot.roman} ]";
	}
	public String getString() {
		// enchantment id 0 is protection
		int lv = EnchantmentHelper.getEnchantmentLevel(0,Registry.mc.thePlayer.inventory.armorInventory[1]);
		// Returning null hides the element through HudModText.render.
		if(lv==0)return null;
		Client.CLIENT.placeholderManager.set(".prot",lv);
		Client.CLIENT.placeholderManager.set(".prot.roman", getLevelString(lv));
		return super.getString();
	}
	/**
	 * Levels 1 to 10 use the translation key enchantment.level.N. Any other value, including 0 or
	 * 12, is printed as plain digits, so 12 gives "12".
	 */
	public static String getLevelString(int level)
	{
		if (level >= 1 && level <= 10)
		{
			return I18n.format("enchantment.level." + level);
		}
		else return ((Integer)level).toString();
	}
}
