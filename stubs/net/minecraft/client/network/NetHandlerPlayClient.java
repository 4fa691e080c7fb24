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
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.client.main.Console;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.network.play.client.C01PacketChatMessage;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.network.play.server.S03PacketTimeUpdate;
import net.minecraft.network.play.server.S2APacketParticles;
import net.minecraft.network.play.server.S3APacketTabComplete;
import net.minecraft.network.play.server.S45PacketTitle;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.IChatComponent;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.skyblock.util.DungeonScore;
import dratetec.legacyyqlossclient.util.DebugPacket;
import dratetec.legacyyqlossclient.util.hypixel.AlarmUtil;
import dratetec.legacyyqlossclient.util.hypixel.AutoBookUtil;
import dratetec.legacyyqlossclient.util.hypixel.AutoGGUtil;
import dratetec.legacyyqlossclient.util.hypixel.MagicMilkUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.ChatReceiveEvent;

/**
 * These handlers run on whatever thread calls them, while the real ones first pass the packet to
 * the main thread through PacketThreadUtil.checkThreadAndEnqueue.
 */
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
        C01PacketChatMessage packet = new C01PacketChatMessage(chatMessage);
        // HOOK packet sent
        if (DebugPacket.OnSendPacket(packet)) return;
        Console.print("[server] " + packet.getMessage());
    }

    /**
     * Tells the server what the player attacks or uses (C02PacketUseEntity and
     * C08PacketPlayerBlockPlacement in the real game).
     */
    public void addActionToSendQueue(String action) {
        Console.print("[server] " + action);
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
            // The action bar text is printed, not passed to ingameGUI.setRecordPlaying as the real
            // handler does.
            Console.print("[actionbar] " + component.getUnformattedText());
            return;
        }
        // HOOK chat from the server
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
            // Real particles scatter by the packet's offsets and random speeds, while here each
            // one sits still at the exact point.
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

    /**
     * Empty here, while the real handler sets the world's total time and time of day.
     */
    @Override
    public void handleTimeUpdate(S03PacketTimeUpdate packet) {
    }

    /**
     * A title on the screen, in the style the server gave it.
     */
    @Override
    public void handleTitle(S45PacketTitle packet) {
        String title = packet.getMessage().getFormattedText();
        // HOOK title from the server
        AutoGGUtil.check(title);
        // Every packet is shown as title text, while the real handler also sets subtitles and
        // timings and clears or resets them by the packet's type.
        mc.ingameGUI.displayTitle(title, null, -1, -1, -1);
    }

    /**
     * The server tells of a change to an entity (S19PacketEntityStatus); 3 is a living entity's
     * death.
     */
    public void handleEntityStatus(Entity entity, byte status) {
        // Other statuses are dropped here, while the real handler passes every status to the
        // entity's handleStatusUpdate.
        if (status != 3 || !(entity instanceof EntityLivingBase)) return;
        ((EntityLivingBase) entity).setHealth(0.0F);
        // HOOK a living entity died
        DungeonScore.onEntityDeath(entity);
    }

    /**
     * A potion effect the server puts on an entity (S1DPacketEntityEffect).
     */
    public void handleEntityEffect(EntityLivingBase entity, PotionEffect effect) {
        // HOOK potion effect on the player from the server
        if (entity == mc.thePlayer) AlarmUtil.parsePotionEffect(effect);
        entity.addPotionEffect(effect);
    }

    /**
     * The server sets a slot of the player's inventory (S2FPacketSetSlot; slots as the inventory
     * counts them, 0-8 the hotbar).
     */
    public void handleSetSlot(int slot, ItemStack stack) {
        // HOOK inventory slot set by the server
        MagicMilkUtil.onSetSlot(0, slot, stack);
        mc.thePlayer.inventory.setInventorySlotContents(slot, stack);
    }

    /**
     * The server opens the book the player holds (the "MC|BOpen" custom payload).
     */
    public void handleBookOpen() {
        ItemStack book = mc.thePlayer.inventory.getCurrentItem();
        // HOOK book opened by the server
        if (book != null && AutoBookUtil.parseBook(book)) mc.displayGuiScreen(new GuiScreenBook(mc.thePlayer, book, false));
    }

    /**
     * The server has dropped the connection: the world is left and the reason shown.
     */
    public void onDisconnect(String reason) {
        mc.loadWorld(null);
        mc.displayGuiScreen(new GuiDisconnected(null, reason, mc.curServerHost, mc.curServerPort));
    }

    public Collection<NetworkPlayerInfo> getPlayerInfoMap() {
        return playerInfoMap.values();
    }

    /**
     * A player joins the tab list, or is updated there (the server's player list packet).
     */
    public void addPlayerInfo(NetworkPlayerInfo info) {
        // Join order is kept here, while the real map is a HashMap with no set order.
        playerInfoMap.put(info.getGameProfile().getId(), info);
    }

    public void removePlayerInfo(UUID id) {
        playerInfoMap.remove(id);
    }
}
