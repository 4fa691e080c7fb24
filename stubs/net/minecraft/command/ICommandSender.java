// Stand-in for Minecraft's ICommandSender: something that can run commands.
package net.minecraft.command;

/**
 * Declares nothing, unlike Minecraft's interface.
 */
public interface ICommandSender {
}
