/*
 * Wraps an entity by reference and reads its position live on each access; identity-based hashing
 * lets views serve as map or set keys.
 */
package ralsatra.yqlossclient.minecraft.entity

import net.minecraft.entity.Entity

/**
 * The Kotlin side's view of a game entity. Two views of the same entity are equal.
 */
class YEntity(val Entity: Entity)
{
    val X: Double get() = Entity.posX
    val Y: Double get() = Entity.posY
    val Z: Double get() = Entity.posZ

    override fun equals(other: Any?) = other is YEntity && other.Entity === Entity

    override fun hashCode() = System.identityHashCode(Entity)
}
