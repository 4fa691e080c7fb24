/*
 * Gives client code the mouse position in the window's top-left coordinates.
 */
package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.Minecraft;

import org.lwjglx.input.Mouse;

import dratetec.yqlossclient.proxy.Proxy;
import dratetec.yqlossclient.type.Vector2;

public class InputProxy extends Proxy<Minecraft> {

    public InputProxy(Minecraft inner) {
        super(inner);
    }

    /**
     * Mouse position in window pixels, from the top left corner.
     */
    public Vector2 mouse() {
        // The mouse library counts y up from the bottom, so y is subtracted from displayHeight; a
        // y of 100 in a 480-high window gives 380.
        return new Vector2(Mouse.getX(), object.displayHeight - Mouse.getY());
    }
}
