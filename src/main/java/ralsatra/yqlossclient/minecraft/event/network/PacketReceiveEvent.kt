/*
 * Base of packet receive events, carrying the packet; a handler of this type also receives Pre and
 * can read Packet.
 */
package ralsatra.yqlossclient.minecraft.event.network

import net.minecraft.network.Packet
import ralsatra.yqlossclient.event.Event

abstract class PacketReceiveEvent(val Packet: Packet<*>) : Event()
{
    /**
     * Before the packet is handled. Canceling it drops the packet.
     */
    class Pre(packet: Packet<*>) : PacketReceiveEvent(packet)
}
