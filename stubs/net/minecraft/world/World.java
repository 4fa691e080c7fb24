// Stand-in for Minecraft's World.
package net.minecraft.world;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.entity.Entity;

public abstract class World {
    public final List<Entity> loadedEntityList = new CopyOnWriteArrayList<>();
}
