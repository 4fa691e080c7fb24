package dratetec.legacyyqlossclient.util;

import net.minecraft.client.gui.GuiScreen;

import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.setting.GameSetting;

public class AutoTextUtil implements ICallable {

    public void onKeyBindEvent(KeyBindEvent event) {
        if (event.keyPressed) {
            for (int i = 0; i < 20; i++) {
                if (event.keyBind == GameSetting.autoTextKeyBindings[i]) {
                    GuiScreen.sendChatMessages((String) ModManager.modtog.getSetting("autotext_msg_" + (i + 1)));
                }
            }
        }
    }

}
