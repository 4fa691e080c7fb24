// Stand-in for Minecraft's EntityPlayerSP: the user's player, whose chat goes to the server. It
// sprints while the sprint and forward keys are held.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import dratetec.legacyyqlossclient.util.SwingUtil;

public class EntityPlayerSP extends AbstractClientPlayer {
    public final NetHandlerPlayClient sendQueue;
    private final Minecraft mc;

    /**
     * The player of the signed-in user, in the world.
     */
    public EntityPlayerSP(Minecraft mc, World world, NetHandlerPlayClient sendQueue) {
        super(world, mc.getSession().getProfile());
        this.sendQueue = sendQueue;
        this.mc = mc;
    }

    @Override
    public void onUpdate() {
        // HOOK the client's own arm swing, a tick on
        SwingUtil.tick();
        SwingUtil.update();
        super.onUpdate();
        // The game also requires enough food and no item in use before sprinting. Here the two
        // keys alone decide sprinting, every tick.
        setSprinting(mc.gameSettings.keyBindSprint.isKeyDown() && mc.gameSettings.keyBindForward.isKeyDown());
    }

    @Override
    public void swingItem() {
        super.swingItem();
        // HOOK the client's own arm swing starts
        SwingUtil.swing();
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
