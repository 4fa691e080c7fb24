// Stand-in for Minecraft's ServerData: a server in the server list (the stand-in keeps none).
package net.minecraft.client.multiplayer;

/**
 * Empty here, while the real ServerData holds a server's name and address.
 */
public class ServerData {
}
