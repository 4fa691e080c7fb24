/*
 * Central wiring between the game, the client's own features and two optional mods,
 * NotEnoughUpdates (neu) and Dungeon Rooms (dr). register() runs the startup sequence: it creates
 * the client folder, registers the "&" colour codes, loads settings, registers event listeners,
 * initialises mods and reads which integrations are switched on. The static event* hooks then pass
 * each game event to the enabled integrations and to the client's utilities. Mod handler fields
 * are only filled when their integration is on, so every hook checks the matching flag first.
 * Boolean hooks return true to let the event go ahead and false to cancel it.
 */
package dratetec.legacyyqlossclient;

import io.github.moulberry.notenoughupdates.NotEnoughUpdates;
import io.github.moulberry.notenoughupdates.listener.ChatListener;
import io.github.moulberry.notenoughupdates.listener.ItemTooltipListener;
import io.github.moulberry.notenoughupdates.listener.NEUEventListener;
import io.github.moulberry.notenoughupdates.miscfeatures.CrystalMetalDetectorSolver;
import io.github.moulberry.notenoughupdates.miscfeatures.CustomItemEffects;
import io.github.moulberry.notenoughupdates.miscfeatures.EnchantingSolvers;
import io.github.moulberry.notenoughupdates.util.Constants;
import io.github.moulberry.notenoughupdates.util.SBInfo;
import io.github.moulberry.notenoughupdates.util.Utils;
import io.github.quantizr.dungeonrooms.DungeonRooms;
import io.github.quantizr.dungeonrooms.dungeons.catacombs.DungeonManager;
import io.github.quantizr.dungeonrooms.dungeons.catacombs.RoomDetection;
import io.github.quantizr.dungeonrooms.dungeons.catacombs.Waypoints;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjglx.input.Mouse;

import dratetec.legacyyqlossclient.event.EventManager;
import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.InitEvent;
import dratetec.legacyyqlossclient.gui.GuiHUDConfig;
import dratetec.legacyyqlossclient.gui.GuiSettings;
import dratetec.legacyyqlossclient.gui.hud.HUDManager;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.setting.GameSetting;
import dratetec.legacyyqlossclient.setting.Setting;
import dratetec.legacyyqlossclient.setting.SettingChat;
import dratetec.legacyyqlossclient.skyblock.esp.GemstoneESP;
import dratetec.legacyyqlossclient.skyblock.finder.DamageRenderer;
import dratetec.legacyyqlossclient.skyblock.finder.DungeonMobFinder;
import dratetec.legacyyqlossclient.skyblock.solver.puzzle.PuzzleBlaze;
import dratetec.legacyyqlossclient.skyblock.util.DungeonScore;
import dratetec.legacyyqlossclient.skyblock.util.PartyFinderPV;
import dratetec.legacyyqlossclient.skyblock.waypoint.Waypoint;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.AutoBedwarsBot;
import dratetec.legacyyqlossclient.util.AutoTextUtil;
import dratetec.legacyyqlossclient.util.GameChat;
import dratetec.legacyyqlossclient.util.SnapLookUtil;
import dratetec.legacyyqlossclient.util.StringUtil;
import dratetec.legacyyqlossclient.util.https.HttpsGetQueue;
import dratetec.legacyyqlossclient.util.https.impl.BedwarsInfoGet;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.hypixel.AlarmUtil;
import dratetec.legacyyqlossclient.util.hypixel.AutoBookUtil;
import dratetec.legacyyqlossclient.util.hypixel.AutoFriendUtil;
import dratetec.legacyyqlossclient.util.hypixel.AutoGGUtil;
import dratetec.legacyyqlossclient.util.hypixel.HeightOverlayUtil;
import dratetec.legacyyqlossclient.util.hypixel.KillCounterUtil;
import dratetec.legacyyqlossclient.util.hypixel.KillMessageUtil;
import dratetec.legacyyqlossclient.util.hypixel.MagicMilkUtil;
import dratetec.legacyyqlossclient.util.hypixel.MessageUtil;
import dratetec.legacyyqlossclient.util.hypixel.NickHiderUtil;
import dratetec.legacyyqlossclient.util.hypixel.PartyUtil;
import dratetec.legacyyqlossclient.util.hypixel.ResourceUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.compatibility.ClientCommand;

public class Registry implements ICallable {
    public static Logger LOGGER = LogManager.getLogger("Dratetec Client");

    /**
     * Mirrors of the version data in Client, copied once when this class is initialised.
     */
    public static int VERSION_INT = Client.VERSION.internal;
    public static String VERSION = Client.VERSION.string;
    public static String VERSION_FIX = Client.VERSION.full;
    /**
     * Relative path, so the folder is made in the game's working directory.
     */
    public static File clientPath = new File("yqlossclient");
    /**
     * The instance handed to EventManager, so that its init method receives InitEvent.
     */
    public static Registry regobj = new Registry();
    public static HUDManager hudman = new HUDManager();
    /**
     * These three stay null until init runs on InitEvent, so code using them must run after that.
     */
    public static Minecraft mc;
    public static Tessellator tess;
    public static WorldRenderer render;
    // Mod interact
    public static boolean inited = false;
    /**
     * These flags are false until register reads them from the mod settings, so before then every
     * hook skips both mods.
     */
    public static boolean neuEnabled = false;
    public static boolean drEnabled = false;
    public static boolean viaEnabled = false;
    // NEU & DR
    public static DungeonRooms drDR;
    public static DungeonManager drDM;
    public static RoomDetection drRD;
    public static Waypoints drWP;
    public static NotEnoughUpdates neuNEU;
    public static NEUEventListener neuEL;
    public static SBInfo neuSBI;
    public static CustomItemEffects neuCIE;
    public static Constants neuC;
    public static ChatListener neuCL;
    public static ItemTooltipListener neuITL;

    /**
     * The flags are read only after Setting.loadfrom and ModManager.initMods have run, and the
     * handlers are built from those flags, so this order must be kept.
     */
    public static void register() {
        LOGGER.info("Dratetec Client Version: " + VERSION_FIX);
        if (!clientPath.isDirectory())
            clientPath.mkdirs();
        StringUtil.register(ScreenPos.class, "p", 0xFF0000FF);
        StringUtil.register(Color.class, "c", 0xFFFF7F00);
        // The colours of the "&" chat markup (GameChat), in either case.
        for (char code : "0123456789abcdefABCDEF".toCharArray())
            GameChat.register(code, EnumChatFormatting.values()[Character.digit(code, 16)]);
        Setting.loadfrom();
        EventManager.register(regobj);
        EventManager.register(new GuiHUDConfig.KeyListener());
        EventManager.register(new GuiSettings.KeyListener());
        EventManager.register(new AutoTextUtil());
        EventManager.register(new SettingChat());
        EventManager.register(new ClientCommand());
        EventManager.register(new SnapLookUtil());
        ModManager.initMods();
        neuEnabled = ModManager.modskb.getSettingOn("Enabled_neu");
        drEnabled = ModManager.modskb.getSettingOn("Enabled_dr");
        viaEnabled = ModManager.modtog.getSettingOn("viaversion_On");
        if (drEnabled) drDR = new DungeonRooms();
        if (drEnabled) drHandlers();
        if (neuEnabled) {
            // The mod's shared instance is used here, while Dungeon Rooms gets a new object.
            neuNEU = NotEnoughUpdates.INSTANCE; // Loaded
            neuHandlers();
        }
        // Set last, so it only becomes true once every handler for the enabled mods has been made.
        inited = true;
    }

    /**
     * The handlers of each optional mod that the hooks below call, made with the mod (here and by
     * ".loadskb").
     */
    public static void neuHandlers() {
        // Each call replaces every handler with a new object, dropping any state the old ones
        // held.
        neuEL = new NEUEventListener();
        neuSBI = new SBInfo();
        neuCIE = new CustomItemEffects();
        neuC = new Constants();
        neuCL = new ChatListener();
        neuITL = new ItemTooltipListener();
    }

    /**
     * Like neuHandlers, each call replaces the three handlers with fresh objects.
     */
    public static void drHandlers() {
        drDM = new DungeonManager();
        drRD = new RoomDetection();
        drWP = new Waypoints();
    }

    /**
     * Found by EventManager by reflection, because it is public and takes one Event subclass.
     */
    public void init(InitEvent event) {
        mc = Minecraft.getMinecraft();
        tess = Tessellator.getInstance();
        render = tess.getWorldRenderer();
        BedwarsInfoGet.startThread();
        HttpsGetQueue.startQueryThread();
    }

    /**
     * Needs register to have run first: with a flag on but its instance unset, the call would hit
     * null.
     */
    public static void eventInitialize() {
        if (neuEnabled) neuNEU.preinit();
        if (drEnabled) drDR.init();
    }

    /**
     * Toggled by a key; it only gates drawing of the Dungeon Rooms waypoints, not their other
     * hooks.
     */
    public static boolean ShowDrWaypoints = false;

    public static void eventTickStart() {
        while (GameSetting.keyDRShowInPrac.isPressed()) ShowDrWaypoints = !ShowDrWaypoints;
        if (drEnabled) {
            drDR.onTickStart();
            drDM.onTickStart();
            drRD.onTickStart();
        }
        if (neuEnabled) {
            neuNEU.onTickStart();
            neuEL.onTickStart();
            EnchantingSolvers.onTickStart();
        }
        // The client's own utilities below run every tick whatever the mod flags are.
        DamageRenderer.onTick();
        KillCounterUtil.onTick();
        NickHiderUtil.load();
        HypixelLevelGet.onTick();
        AlarmUtil.onTick();
        AutoBookUtil.onTick();
        AutoGGUtil.onTick();
        HeightOverlayUtil.onTick();
        ResourceUtil.onTick();
        AutoBedwarsBot.onTick();
    }

    /**
     * Returns true to show the message and false to hide it.
     */
    public static boolean eventReceiveChat(IChatComponent component) {
        // Return False if should be cancelled
        boolean hidden = false;
        if (drEnabled) drDM.onChat(component);
        if (neuEnabled) {
            neuCL.onGuiChat(component);
            PartyFinderPV.onChatMessage(component); /* neu */

            // Only this call can hide a message. The handlers after it still run on hidden
            // messages, so their counters and parsers see every line.
            hidden |= neuSBI.onChatMessage(component); /* neu, return cancel */
        }
        // Some handlers get plain text and others formatted text with colour codes, so each one
        // receives the form it parses.
        DungeonScore.onChatMessage(component.getUnformattedText());
        AutoFriendUtil.parseMessage(component);
        MessageUtil.onMessage(component, component.getUnformattedText());
        PartyUtil.onMessage(component.getUnformattedText());
        MagicMilkUtil.onMessage(component.getUnformattedText());
        KillMessageUtil.onMessage(component.getFormattedText());
        KillCounterUtil.onMessage(component.getFormattedText());
        return !hidden;
    }

    public static void eventActionBar(IChatComponent component) {
        if (drEnabled) drWP.onActionBar(component);
        if (neuEnabled) {
            CrystalMetalDetectorSolver.process(component);
        }
    }

    public static void eventWorldUnload() {
        if (drEnabled) drDM.onWorldUnload();
        if (neuEnabled) {
            neuSBI.onWorldUnload();
        }
        GemstoneESP.onWorldUnload();
        Waypoint.onUnloadWorld();
        PuzzleBlaze.onUnloadWorld();
        DamageRenderer.onWorldUnload();
        DungeonScore.resetScore();
    }

    /**
     * Runs after the world has been drawn, so overlays here draw on top of the scene.
     */
    public static void eventWorldRenderLast(float partialTicks) {
        if (drEnabled && ShowDrWaypoints) drWP.onWorldRenderLast(partialTicks);
        if (neuEnabled) {
            neuCIE.renderBlockOverlay(partialTicks);
            CrystalMetalDetectorSolver.render(partialTicks);
        }
        GemstoneESP.onRender(partialTicks);
        Waypoint.onRender(partialTicks);
    }

    /**
     * Returns true so the click goes ahead; the waypoint handler only observes it.
     */
    public static boolean eventRightClickBlock(World world, BlockPos pos) {
        boolean cancel = false;
        if (drEnabled) drWP.onRightClickBlock(world, pos);
        return !cancel;
    }

    public static boolean eventRightClickAir() {
        boolean cancel = false;
        return !cancel;
    }

    public static void eventReceivePacket(Packet packet) {
        if (drEnabled) drWP.onReceivePacket(packet);
    }

    public static void eventInput() {
        if (drEnabled) drWP.onInputEvent();
    }

    /**
     * The wheel delta of the current mouse event scrolls any shown tooltip; this returns true so
     * the input is passed on.
     */
    public static boolean eventMouseInputPre() {
        boolean cancel = false;
        int scroll = Mouse.getEventDWheel();
        Utils.scrollTooltip(scroll);
        return !cancel;
    }

    public static void eventItemTooltip(ItemStack stack, List<String> list) {
        if (neuEnabled) neuITL.onItemTooltipLow(stack, list);
    }

    public static boolean eventOpenGui(GuiScreen gui) {
        boolean cancel = false;
        // Resets tooltip scrolling, so each newly opened screen starts unscrolled.
        Utils.resetScrollTooltip();
        if (neuEnabled) {
            // The null guard skips this call if the handlers have not been made yet.
            if (neuSBI != null) neuSBI.onGuiOpen(gui);
            EnchantingSolvers.onGuiOpen();
        }
        return !cancel;
    }

    /**
     * Per-world counters and state are reset here, matching the cleanup in eventWorldUnload.
     */
    public static void eventWorldLoad() {
        if (neuEnabled) {
            neuSBI.onWorldLoad();
            CrystalMetalDetectorSolver.initWorld();
        }
        KillCounterUtil.onLoadWorld();
        AutoGGUtil.reset();
        HeightOverlayUtil.onLoadWorld();
    }

    /**
     * Runs after the tick's game logic, so these updates see that tick's world state.
     */
    public static void eventTickEnd() {
        GemstoneESP.onTick();
        Waypoint.onTick();
        PuzzleBlaze.onTick();
        DungeonMobFinder.onTick();
        DungeonScore.updateScore();
        EnchantingSolvers.onTickEnd();
    }

    /**
     * x, y and z are passed on unchanged to both renderers.
     */
    public static void eventRenderNameTag(Entity entity, double x, double y, double z) {
        PuzzleBlaze.onRender(entity, x, y, z);
        DungeonMobFinder.onRender(entity, x, y, z);
    }
}
