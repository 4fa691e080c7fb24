package dratetec.yqlossclient.event.minecraft;

import dratetec.yqlossclient.event.Event;

/**
 * Posted each frame after the game has drawn its overlay and screen.
 */
public class GuiRenderEvent extends Event {
}
