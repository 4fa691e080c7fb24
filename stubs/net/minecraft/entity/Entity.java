// Stand-in for Minecraft's Entity.
package net.minecraft.entity;

import dratetec.yqlossclient.proxy.minecraft.EntityProxy;

public abstract class Entity {
    private final EntityProxy<Entity> proxy = new EntityProxy<>(this);

    /**
     * The client's own view of this entity (the modified game's addition).
     */
    public EntityProxy proxyObject() {
        return proxy;
    }
}
