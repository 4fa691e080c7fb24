/*
 * Adds a debug client command "testm7" that sends packets to every player on the integrated
 * server. After the game loads, the command is registered directly. A subscriber object then adds
 * it to each later command registry rebuild. "s" broadcasts chat text, and "p" spawns one particle
 * at a preset position.
 */
package ralsatra.yqlossclient.module.impl.test

import net.minecraft.client.Minecraft
import net.minecraft.network.play.server.S02PacketChat
import net.minecraft.network.play.server.S2APacketParticles
import net.minecraft.util.ChatComponentText
import net.minecraft.util.EnumParticleTypes
import dratetec.yqlossclient.Client
import dratetec.yqlossclient.event.Subscribe
import dratetec.yqlossclient.event.client.ClientCommandRegistryEvent
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand
import dratetec.yqlossclient.type.Arguments
import ralsatra.yqlossclient.event.SubscribeEntry
import ralsatra.yqlossclient.minecraft.event.load.GameLoadEvent
import ralsatra.yqlossclient.module.Module
import ralsatra.yqlossclient.temp.legacycore.Init
import ralsatra.yqlossclient.temp.legacycore.LegacyJson
import ralsatra.yqlossclient.util.Cast

object TestMod : Module("Test")
{
    data class Awa(val a: Int)

    private class Command : SimpleClientCommand(Client.CLIENT, "testm7")
    {
        override fun execute(args: Arguments)
        {
            // The first argument picks the action; any other value does nothing.
            when (args.arg(1))
            {
                "s" -> Minecraft.getMinecraft().integratedServer.configurationManager.playerList.forEach {
                    // Sends args.str(2) as a server chat message to each player in the integrated
                    // server's list.
                    it.playerNetServerHandler.sendPacket(
                        S02PacketChat(ChatComponentText(args.str(2))),
                    )
                }

                "p" -> Minecraft.getMinecraft().integratedServer.configurationManager.playerList.forEach { player ->
                    val pos = DragonParticlePosMap[args.arg(2)]!!
                    // Block coordinates are offset by 0.5 to the block centre, e.g. "r" gives
                    // (30.5, 15.5, 59.5). A key missing from the map makes !! throw.
                    player.playerNetServerHandler.sendPacket(
                        S2APacketParticles(
                            EnumParticleTypes.ENCHANTMENT_TABLE, true,
                            pos[0] + 0.5F,
                            pos[1] + 0.5F,
                            pos[2] + 0.5F,
                            0F, 0F, 0F, 0F, 1
                        ),
                    )
                }
            }
        }
    }

    /**
     * Runs OnGameLoadPost once the game has finished loading.
     */
    private val SubscribeEntries: Array<SubscribeEntry> = arrayOf(
        SubscribeEntry(GameLoadEvent.Post::class, { OnGameLoadPost(Cast(it)) }, 0))

    override fun getSubscribeEntries() = SubscribeEntries

    /**
     * The command list is rebuilt on each reload, so the command joins every rebuild.
     */
    private object CommandRegistrar
    {
        @Subscribe
        fun OnClientCommandRegistry(event: ClientCommandRegistryEvent) = event.manager.register(Command())
    }

    private fun OnGameLoadPost(event: GameLoadEvent.Post)
    {
        // Registers the command for the current list, then subscribes CommandRegistrar so that
        // later rebuilds register it again.
        Client.CLIENT.clientCommandManager.register(Command())
        Client.CLIENT.eventManager.register(CommandRegistrar)
    }

    /**
     * Holds an Awa value that starts as Awa(1).
     */
    var awa: LegacyJson<Awa> =
        LegacyJson(Awa(1)).Init()

    init
    {
        Initialize()
    }

    /**
     * Keys are the second argument of "p", and each maps to x, y, z block coordinates.
     */
    private val DragonParticlePosMap = mapOf(
        "r" to intArrayOf(30, 15, 59),
        "o" to intArrayOf(80, 15, 56),
        "b" to intArrayOf(80, 15, 94),
        "p" to intArrayOf(56, 15, 0),
        "g" to intArrayOf(30, 15, 94)
    )
}
