/*
 * Entity wrapper narrowed to players, keeping the exact player type through the generic.
 */
package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerProxy<T extends EntityPlayer> extends EntityProxy<T> {

    public PlayerProxy(T inner) {
        super(inner);
    }
}
