// Stand-in for Minecraft's INetHandlerPlayServer: what handles the packets a player sends.
package net.minecraft.network.play;

import net.minecraft.network.INetHandler;

public interface INetHandlerPlayServer extends INetHandler {
}
