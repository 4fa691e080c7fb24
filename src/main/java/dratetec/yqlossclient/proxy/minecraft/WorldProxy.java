package dratetec.yqlossclient.proxy.minecraft;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

import dratetec.yqlossclient.proxy.Proxy;

public class WorldProxy extends Proxy<World> {

    public WorldProxy(World inner) {
        super(inner);
    }

    public List<EntityProxy> entities() {
        return object.loadedEntityList.stream().map(Entity::proxyObject).collect(Collectors.toList());
    }
}
