/*
 * Shows Hypixel warning titles driven by potion effects. parsePotionEffect checks a single effect,
 * while onTick walks the player's active effects and passes each one to onDurationDecrement, which
 * runs a countdown. Every title depends on isHypixel, the hypixel_On master toggle and the
 * feature's own toggle. Each method swallows any exception.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import net.minecraft.client.resources.I18n;
import net.minecraft.potion.PotionEffect;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class AlarmUtil {
	public static void parsePotionEffect(PotionEffect potionEffect) {
		try {
			if (HypixelLevelGet.isHypixel() && ModManager.modtog.getSettingOn("hypixel_On") && ModManager.modtog.getSettingOn("hypixel_trapalarm")) {
				int potionID = potionEffect.getPotionID();
				// Only effect ID 4 with a duration of exactly 200 fires this alarm. The title and
				// the subtitle go in separate calls, and each call fills one of the two lines.
				if (potionID == 4 && potionEffect.getDuration() == 200) {
					Registry.mc.ingameGUI.displayTitle(Langs.titleTrapAlarm(), null, 3, 20, 10);
					Registry.mc.ingameGUI.displayTitle(null, Langs.titleTrapAlarmMinerFatigue(), 3, 20, 10);
				}
			}
		} catch (Exception ignored) {
		}
	}

	public static void onTick() {
		try {
			if (Registry.mc.thePlayer != null) {
				for (PotionEffect potionEffect : Registry.mc.thePlayer.getActivePotionEffects()) {
					onDurationDecrement(potionEffect);
				}
			}
		} catch (Exception ignored) {
		}
	}

	public static void onDurationDecrement(PotionEffect potionEffect) {
		try {
			if (HypixelLevelGet.isHypixel() && ModManager.modtog.getSettingOn("hypixel_On") && ModManager.modtog.getSettingOn("hypixel_potionnotify")) {
				int potionID = potionEffect.getPotionID();
				int duration = potionEffect.getDuration(), second = duration / 20;
				if (potionID == 1 || potionID == 8 || potionID == 14) {
					// With one call per tick, this fires once per whole second. Durations 100, 80,
					// 60, 40 and 20 count down from 5 to 1, while 99 or 0 show nothing.
					if (duration % 20 == 0) {
						if (1 <= second && second <= 5) {
							String message = String.format("§c%s §f(§e%ds§f)", I18n.format(potionEffect.getEffectName()), second);
							// A blank title is set first, so the timed message that follows
							// appears as a subtitle under an empty title.
							Registry.mc.ingameGUI.displayTitle("", null, 1, 20, 10);
							Registry.mc.ingameGUI.displayTitle(null, message, 1, 20, 10);
						}
					}
				}
			}
		} catch (Exception ignored) {
		}
	}
}
