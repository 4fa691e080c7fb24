/*
 * Acts as a string-keyed event bus between game hook points and addon code. Addons register
 * callbacks under a location string. Each On method, exposed under a fixed JVM name, runs every
 * callback for its own location with one packed argument and returns that same object. Results
 * travel back through the Box values inside, which listeners may change. Those boxes start as
 * null, as false or as the incoming value. With no listeners registered, each method returns
 * exactly what it built.
 */
package ralsatra.yqlossclient.addon.api.v0

import net.minecraft.client.renderer.entity.RenderPlayer
import net.minecraft.client.renderer.entity.RendererLivingEntity
import net.minecraft.entity.Entity
import net.minecraft.util.MovingObjectPosition
import dratetec.legacyyqlossclient.util.NameTagUtil
import ralsatra.yqlossclient.util.Box

@Suppress("unused")
object AddonApiV0 {
	/**
	 * Callbacks at one location run in the order they were added; registering the same function
	 * twice makes it run twice.
	 */
	fun RegisterMixin(location : String, func : (Any?) -> Unit) { MixinMap.getOrPut(location, ::mutableListOf).add(func) }
	/**
	 * linkedMapOf keeps locations in first-registration order; a key must match an On method's
	 * location string exactly, or its callbacks are never called.
	 */
	private val MixinMap : MutableMap<String, MutableList<(Any?) -> Unit>> = linkedMapOf()
	// passes the argument to every listener registered at the location, then returns it (listeners may change boxed values)
	private fun <T> CallMixin(location : String, arg : T) : T    = arg.also { MixinMap[location]?.forEach { it(arg) } }
	/**
	 * For hooks that carry no data: each listener receives null and nothing is returned.
	 */
	private fun CallMixin(location : String)                     {           MixinMap[location]?.forEach { it(null) } }
	@JvmName("OnLegacyCoreModRegistrationPost"                               ) fun OnLegacyCoreModRegistrationPost(                                                                                                                       ) : Unit                                                                        = CallMixin(        "legacy_core:mod.registration:post"                                )
	/**
	 * Listeners receive the entity paired with a Box holding null, so the pair carries a value
	 * only if some listener sets one.
	 */
	@JvmName("OnEntityIsInvisibleOverride"                                   ) fun OnEntityIsInvisibleOverride(                                     entity                         : Entity                                                            ) : Pair<Entity                                                            , Box<Boolean>> = CallMixin("minecraft:Entity.isInvisible:override"                                , entity                     to Box(null ))
	/**
	 * Same pattern as the entity hook, keyed to the living-entity renderer's name check.
	 */
	@JvmName("OnRendererLivingEntityCanRenderNameOverride"                   ) fun OnRendererLivingEntityCanRenderNameOverride(                     render                         : RendererLivingEntity<*>                                           ) : Pair<RendererLivingEntity<*>                                           , Box<Boolean>> = CallMixin("minecraft:RendererLivingEntity.canRenderName:override"                , render                     to Box(null ))
	/**
	 * The player renderer has its own location string, so listeners registered for the
	 * RendererLivingEntity location are not run by this method.
	 */
	@JvmName("OnRenderPlayerCanRenderNameOverride"                           ) fun OnRenderPlayerCanRenderNameOverride(                             render                         : RenderPlayer                                                      ) : Pair<RenderPlayer                                                      , Box<Boolean>> = CallMixin("minecraft:RenderPlayer.canRenderName:override"                        , render                     to Box(null ))
	/**
	 * The Box starts with the incoming distance, so with no listeners the caller gets it back
	 * unchanged, e.g. 64.0 in, Box(64.0) out.
	 */
	@JvmName("OnRenderGetNameRenderDistanceOverride"                         ) fun OnRenderGetNameRenderDistanceOverride(                           distance                       : Double                                                            ) : Box<Double >                                                                = CallMixin("minecraft:Render.getNameRenderDistance:override"                      , Box(               distance))
	/**
	 * The Triple carries the name item, its y and a flag starting at false; background and text
	 * use separate locations, so listeners for one don't run for the other.
	 */
	@JvmName("OnLegacyCoreNameTagNameItemBackgroundRenderOverride"           ) fun OnLegacyCoreNameTagNameItemBackgroundRenderOverride(             item                           : NameTagUtil.NameTagItemName, y : Int                                             ) : Triple<NameTagUtil.NameTagItemName, Int, Box<Boolean>>                      = CallMixin("legacy_core:nametag.name.render.background:override"                  , Triple(   item, y, Box(false)))
	@JvmName("OnLegacyCoreNameTagNameItemRenderOverride"                     ) fun OnLegacyCoreNameTagNameItemRenderOverride(                       item                           : NameTagUtil.NameTagItemName, y : Int                                             ) : Triple<NameTagUtil.NameTagItemName, Int, Box<Boolean>>                      = CallMixin("legacy_core:nametag.name.render:override"                             , Triple(   item, y, Box(false)))
	/**
	 * The Box starts with the current counter; a listener may replace it, for example with 0, and
	 * the changed box is what is returned.
	 */
	@JvmName("OnMinecraftClickMouseLeftClickCounterOverwrite"                ) fun OnMinecraftClickMouseLeftClickCounterOverwrite(                  counter                        : Int                                                               ) : Box<Int >                                                                   = CallMixin("minecraft:Minecraft.clickMouse@leftClickCounter:overwrite"            , Box(counter))
	/**
	 * The location string ends in overwrite while the method name says Override; listeners must
	 * register under the string itself.
	 */
	@JvmName("OnMinecraftRightClickMouseObjectMouseOverOverride"             ) fun OnMinecraftRightClickMouseObjectMouseOverOverride(               objectMouseOver                : MovingObjectPosition?                                             ) : Box<MovingObjectPosition?>                                                  = CallMixin("minecraft:Minecraft.rightClickMouse@objectMouseOver:overwrite"        , Box(objectMouseOver))
	/**
	 * No input; the box starts false and stays false unless a listener changes it.
	 */
	@JvmName("OnEntityRendererOrientCameraThirdViewCollisionCancel"          ) fun OnEntityRendererOrientCameraThirdViewCollisionCancel(                                                                                                                  ) : Box<Boolean                                                                 > = CallMixin("minecraft:EntityRenderer.orientCamera@third_view_collision:cancel"   , Box(false))
	/**
	 * The float is passed unboxed, so listeners can read partialTicks but cannot change it; the
	 * returned value always equals the argument.
	 */
	@JvmName("OnEntityRendererGetMouseOverPrePost"                           ) fun OnEntityRendererGetMouseOverPrePost(                             partialTicks                   : Float                                                             ) : Float                                                                       = CallMixin("minecraft:EntityRenderer.getMouseOverPre:post"                             , partialTicks                          )
	/**
	 * Separate from the next hook: this single flag is asked once for the entity lookup, while the
	 * next one is asked with a specific entity.
	 */
	@JvmName("OnEntityRendererGetMouseOverEntityLogicCancel"                 ) fun OnEntityRendererGetMouseOverEntityLogicCancel(                                                                                                                         ) : Box<Boolean>                                                                = CallMixin("minecraft:EntityRenderer.getMouseOver@entity_logic:cancel"                 , Box(false))
	/**
	 * Each call pairs the given entity with a fresh Box(false), so a flag set for one entity does
	 * not carry over to the next call.
	 */
	@JvmName("OnEntityRendererGetMouseOverEntityCancel"                      ) fun OnEntityRendererGetMouseOverEntityCancel(                        entity                         : Entity                                                            ) : Pair<Entity, Box<Boolean>>                                                  = CallMixin("minecraft:EntityRenderer.getMouseOver@entity:cancel"                       , entity to Box(false)                                               )
}
