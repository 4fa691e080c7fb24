/*
 * Generic wrapper over any game entity, so subclasses such as PlayerProxy keep the exact entity
 * type.
 */
package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.entity.Entity;

import dratetec.yqlossclient.proxy.Proxy;

public class EntityProxy<T extends Entity> extends Proxy<T> {

    public EntityProxy(T inner) {
        super(inner);
    }
}
