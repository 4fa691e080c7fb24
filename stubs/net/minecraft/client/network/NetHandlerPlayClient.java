// Stand-in for Minecraft's NetHandlerPlayClient: the connection to the server. There is no
// server: what is sent is printed as "[server] ...", and the console hands in what the server
// sends.
package net.minecraft.client.network;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.main.Console;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.network.play.server.S03PacketTimeUpdate;
import net.minecraft.network.play.server.S2APacketParticles;
import net.minecraft.network.play.server.S3APacketTabComplete;
import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.hypixel.MessageUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.ChatReceiveEvent;

public class NetHandlerPlayClient implements INetHandlerPlayClient {
    private final Minecraft mc;
    private final NetworkManager netManager = new NetworkManager();
    /** The tab list, by player id, in the order the players joined it. */
    private final Map<UUID, NetworkPlayerInfo> playerInfoMap = new LinkedHashMap<>();

    public NetHandlerPlayClient(Minecraft mc) {
        this.mc = mc;
    }

    public NetworkManager getNetworkManager() {
        return netManager;
    }

    public void addToSendQueue(String chatMessage) {
        Console.print("[server] " + chatMessage);
    }

    /**
     * Asks the server to complete the text typed so far (C14PacketTabComplete in the real game).
     */
    public void addTabCompleteToSendQueue(String text) {
        Console.print("[server] tab-complete " + text);
        // The server answers on the next tick with the names in the tab list that the last word
        // starts.
        String word = text.substring(text.lastIndexOf(' ') + 1).toLowerCase();
        String[] matches = playerInfoMap.values().stream().map(info -> info.getGameProfile().getName())
                .filter(name -> name.toLowerCase().startsWith(word)).toArray(String[]::new);
        mc.addScheduledTask(() -> mc.receivePacket(new S3APacketTabComplete(matches)));
    }

    /**
     * Chat, or with type 2 the action bar above the hotbar.
     */
    @Override
    public void handleChat(S02PacketChat packet) {
        IChatComponent component = packet.getChatComponent();
        if (packet.getType() == 2) {
            // HOOK action bar
            Registry.eventActionBar(component);
            Console.print("[actionbar] " + component.getUnformattedText());
            return;
        }
        // HOOK chat from the server
        MessageUtil.onMessage(component, component.getUnformattedText());
        ChatReceiveEvent event = new ChatReceiveEvent(component);
        event.call(Client.CLIENT.eventManager);
        if (!event.isCanceled && Registry.eventReceiveChat(component)) mc.ingameGUI.getChatGUI().printChatMessage(component);
    }

    /**
     * The particles, still, at the point (at least one).
     */
    @Override
    public void handleParticles(S2APacketParticles packet) {
        for (int i = 0; i < Math.max(1, packet.getParticleCount()); i++) {
            mc.effectRenderer.addEffect(new EntityFX(mc.theWorld, packet.getXCoordinate(), packet.getYCoordinate(), packet.getZCoordinate(), 0.0D, 0.0D, 0.0D));
        }
    }

    /**
     * The server's completions go to the chat screen, if it is open.
     */
    @Override
    public void handleTabComplete(S3APacketTabComplete packet) {
        if (mc.currentScreen instanceof GuiChat) ((GuiChat) mc.currentScreen).onAutocompleteResponse(packet.getMatches());
    }

    @Override
    public void handleTimeUpdate(S03PacketTimeUpdate packet) {
    }

    public Collection<NetworkPlayerInfo> getPlayerInfoMap() {
        return playerInfoMap.values();
    }

    /**
     * A player joins the tab list, or is updated there (the server's player list packet).
     */
    public void addPlayerInfo(NetworkPlayerInfo info) {
        playerInfoMap.put(info.getGameProfile().getId(), info);
    }

    public void removePlayerInfo(UUID id) {
        playerInfoMap.remove(id);
    }
}
