/*
 * Carries one key binding with its previous and current pressed state, which listeners such as
 * GuiHUDConfig.KeyListener read through the public fields.
 */
package dratetec.legacyyqlossclient.event.impl;

import net.minecraft.client.settings.KeyBinding;

import dratetec.legacyyqlossclient.event.Event;

public class KeyBindEvent extends Event {
    public KeyBinding keyBind;
    public boolean lastPressed;
    public boolean keyPressed;
    public KeyBindEvent(KeyBinding _keyBind, boolean _lastPressed, boolean _keyPressed) {
        super();
        keyBind = _keyBind;
        lastPressed = _lastPressed;
        keyPressed = _keyPressed;
    }
}
