// Stand-in for Minecraft's EntityPlayerSP: the user's player, whose chat goes to the server.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public final NetHandlerPlayClient sendQueue;

    /**
     * The player of the signed-in user, in the world.
     */
    public EntityPlayerSP(Minecraft mc, World world, NetHandlerPlayClient sendQueue) {
        super(world, mc.getSession().getProfile());
        this.sendQueue = sendQueue;
    }

    public void sendChatMessage(String message) {
        sendQueue.addToSendQueue(message);
    }

    /**
     * A message only this user sees, in their chat.
     */
    public void addChatMessage(IChatComponent component) {
        Minecraft.getMinecraft().ingameGUI.getChatGUI().printChatMessage(component);
    }
}
