/*
 * While either of the two handled key bindings is held, the view mode is set to 1 or 2, depending
 * on the binding, and releasing it sets the mode back to 0.
 */
package dratetec.legacyyqlossclient.util;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;
import dratetec.legacyyqlossclient.setting.GameSetting;

public class SnapLookUtil implements ICallable
{
    public void onKeyBindEvent(KeyBindEvent event)
    {
        // Only press or release transitions act, so repeated events while the key stays held leave
        // the mode alone.
        if (event.lastPressed ^ event.keyPressed)
        {
            if (event.keyBind == GameSetting.keySnapLookThird)
            {
                if (event.keyPressed) Registry.mc.gameSettings.thirdPersonView = 1;
                else Registry.mc.gameSettings.thirdPersonView = 0;
            }
            else if (event.keyBind == GameSetting.keySnapLookSecond)
            {
                if (event.keyPressed) Registry.mc.gameSettings.thirdPersonView = 2;
                else Registry.mc.gameSettings.thirdPersonView = 0;
            }
        }
    }
}
