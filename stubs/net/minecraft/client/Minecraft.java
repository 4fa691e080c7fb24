// Stand-in for Minecraft itself: opens the window, starts the client where the real game finishes
// starting, then runs 20 ticks a second and draws frames until it is told to stop. It draws
// nothing of its own; the hook points where the modified game calls the client are marked HOOK.
package net.minecraft.client;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.main.Console;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.crash.CrashReport;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ReportedException;
import net.minecraft.network.Packet;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.network.play.server.S03PacketTimeUpdate;
import net.minecraft.util.Session;
import net.minecraft.util.Timer;

import org.lwjgl.opengl.GL11;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;
import org.lwjglx.opengl.Display;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.CursorRenderer;
import dratetec.legacyyqlossclient.util.DebugPacket;
import dratetec.legacyyqlossclient.util.hypixel.NickHiderUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.GameLoadEvent;
import dratetec.yqlossclient.event.minecraft.GuiRenderEvent;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.event.minecraft.TickEvent;
import dratetec.yqlossclient.event.minecraft.WorldLoadEvent;
import dratetec.yqlossclient.event.torefactor.PacketReceiveEvent;
import dratetec.yqlossclient.proxy.thirdparty.via.ViaLoader;
import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;
import ralsatra.yqlossclient.minecraft.event.client.ClientTickEvent;
import ralsatra.yqlossclient.minecraft.event.load.WorldUnloadEvent;
import ralsatra.yqlossclient.minecraft.event.render.WorldRenderEvent;

public class Minecraft {
    private static final long TICK_NANOS = 50_000_000L;
    private static Minecraft theMinecraft;
    /** Frames drawn in the last whole second. */
    private static int debugFPS;

    public final Session session;
    public final Timer timer = new Timer();
    public final Console console = new Console(this);
    public int displayWidth = 854;
    public int displayHeight = 480;
    public GameSettings gameSettings = new GameSettings();
    public FontRenderer fontRendererObj = new FontRenderer();
    /** The font the client draws damage numbers in (the modified game's addition). */
    public FontRenderer genshinImpactFontRenderer = new FontRenderer();
    private final RenderItem renderItem = new RenderItem();
    public GuiIngame ingameGUI = new GuiIngame();
    public GuiScreen currentScreen;
    public WorldClient theWorld;
    public EntityPlayerSP thePlayer;
    /** What the crosshair is on, found each tick by the entity renderer. */
    public MovingObjectPosition objectMouseOver;
    /** Ticks until the attack key works again, set by an attack on nothing. */
    private int leftClickCounter;
    public EntityRenderer entityRenderer = new EntityRenderer(this);
    public EffectRenderer effectRenderer = new EffectRenderer();
    /** The server the game is on (the modified game's addition). */
    public String curServerHost = "localhost";
    public int curServerPort = 25565;
    private NetHandlerPlayClient netHandler;
    /** The resources are the assets on the class path, which the texture manager reads itself. */
    private final IResourceManager resourceManager = new IResourceManager() {
    };
    private final TextureManager renderEngine = new TextureManager(resourceManager);
    private final RenderManager renderManager = new RenderManager(renderEngine);
    private final SoundHandler soundHandler = new SoundHandler();
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;
    private long worldTime = 0;
    private IntegratedServer integratedServer;
    private int fpsCounter = 0;
    private long debugUpdateTime = System.currentTimeMillis();

    public Minecraft(Session session) {
        this.session = session;
        theMinecraft = this;
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    public Session getSession() {
        return session;
    }

    public NetHandlerPlayClient getNetHandler() {
        return netHandler;
    }

    public RenderItem getRenderItem() {
        return renderItem;
    }

    public TextureManager getTextureManager() {
        return renderEngine;
    }

    public RenderManager getRenderManager() {
        return renderManager;
    }

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    public IResourceManager getResourceManager() {
        return resourceManager;
    }

    /**
     * The entity the camera looks from: the user's player.
     */
    public Entity getRenderViewEntity() {
        // The game returns a separate render-view field, which spectating can point at another
        // entity; here it is always the user's player, or null while no world is loaded.
        return thePlayer;
    }

    /**
     * The game plays only on servers: there is no integrated server.
     */
    public IntegratedServer getIntegratedServer() {
        return integratedServer;
    }

    public boolean isIntegratedServerRunning() {
        return integratedServer != null;
    }

    /**
     * Opens a singleplayer world: its server runs inside the game, with the user's player on it.
     */
    public void launchIntegratedServer() {
        loadWorld(new WorldClient());
        integratedServer = new IntegratedServer();
        EntityPlayerMP player = new EntityPlayerMP(theWorld, session.getProfile());
        new NetHandlerPlayServer(player);
        integratedServer.getConfigurationManager().playerLoggedIn(player);
    }

    public static int getDebugFPS() {
        return debugFPS;
    }

    /**
     * Runs the task on the game thread, at the start of the next tick.
     */
    public void addScheduledTask(Runnable task) {
        // The game runs a task at once when it is called on its own thread, and it catches and
        // logs a task that throws. This always queues the task, and a task that throws in runTick
        // ends the loop as a crash.
        scheduledTasks.add(task);
    }

    public void run() {
        startGame();
        long tickStart = System.nanoTime();
        try {
            while (running) {
                // The game's Timer runs at most 10 ticks per frame, but this loop has no cap:
                // after a 2 s stall it runs all 40 missed ticks before the next frame.
                while (System.nanoTime() - tickStart >= TICK_NANOS) {
                    tickStart += TICK_NANOS;
                    runTick();
                }
                timer.renderPartialTicks = (System.nanoTime() - tickStart) / (float) TICK_NANOS;
                runFrame();
                if (Display.isCloseRequested()) running = false;
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        } catch (ReportedException e) {
            displayCrashReport(e.getCrashReport());
        } catch (RuntimeException e) {
            displayCrashReport(CrashReport.makeCrashReport(e, "Unexpected error"));
        }
        running = false;
        shutdownMinecraftApplet();
    }

    /**
     * The game has crashed: the report is printed and the game stops.
     */
    public void displayCrashReport(CrashReport report) {
        // The game also saves the full report to a file under crash-reports and exits the JVM.
        // Here only the description and the cause's stack trace are printed, and the call returns.
        System.out.println("---- Minecraft Crash Report ----");
        System.out.println("Description: " + report.getDescription());
        report.getCrashCause().printStackTrace(System.out);
        System.out.flush();
    }

    private void startGame() {
        Display.create(displayWidth, displayHeight, "Minecraft 1.8.9");
        // What is drawn at the depth of what is there already is drawn over it.
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        // HOOK game start: where the real game has finished starting.
        Client.start(this);
        // HOOK the mods the client carries start
        Registry.eventInitialize();
        // HOOK ViaVersion starts, when the client has it on
        if (Registry.viaEnabled) ViaLoader.load();
        // The client's key bindings take the keys saved for them.
        gameSettings.loadOptions();
        // The game opens on its main menu with no world. The stub joins an empty world at once, so
        // thePlayer is set before the first tick.
        loadWorld(new WorldClient());
    }

    /**
     * Joins a world on the server, with the user's player in it (null: leaves the world).
     */
    public void loadWorld(WorldClient world) {
        if (theWorld != null) {
            // HOOK world unload
            Registry.eventWorldUnload();
            new WorldUnloadEvent.Post().Call();
        }
        integratedServer = null;
        if (world == null) {
            theWorld = null;
            thePlayer = null;
            return;
        }
        netHandler = new NetHandlerPlayClient(this);
        theWorld = world;
        thePlayer = new EntityPlayerSP(this, world, netHandler);
        world.loadedEntityList.add(thePlayer);
        // HOOK world load
        new WorldLoadEvent.Load().call(Client.CLIENT.eventManager);
        Registry.eventWorldLoad();
    }

    /**
     * A packet from the server, handled on the game thread.
     */
    public void receivePacket(Packet<INetHandlerPlayClient> packet) {
        // HOOK packet received
        DebugPacket.OnRecvPacket(packet);
        PacketReceiveEvent event = new PacketReceiveEvent(packet);
        event.call(Client.CLIENT.eventManager);
        if (event.isCanceled) return;
        Registry.eventReceivePacket(packet);
        packet.processPacket(netHandler);
    }

    public void refreshResources() {
        // HOOK resources reloaded
        new GameLoadEvent.Reload().call(Client.CLIENT.eventManager);
    }

    private void runTick() {
        // HOOK tick start
        new TickEvent.Pre().call(Client.CLIENT.eventManager);
        new dratetec.legacyyqlossclient.event.impl.TickEvent().call();
        Registry.eventTickStart();
        // Tasks scheduled while these run wait for the next tick.
        for (int count = scheduledTasks.size(); count > 0; count--) scheduledTasks.poll().run();
        console.tick();
        if (leftClickCounter > 0) leftClickCounter--;
        if (theWorld != null) entityRenderer.getMouseOver(1.0F);
        runInput();
        if (currentScreen == null && theWorld != null) processKeyBinds();
        if (currentScreen != null) currentScreen.updateScreen();
        if (theWorld != null) ingameGUI.updateTick();
        if (theWorld != null) entityRenderer.updateRenderer();
        if (theWorld != null) theWorld.updateEntities();
        // The server sends the world time once a second.
        if (theWorld != null && ++worldTime % 20 == 0) receivePacket(new S03PacketTimeUpdate(worldTime));
        effectRenderer.updateEffects();
        // HOOK tick end
        Registry.eventTickEnd();
        new ClientTickEvent.Post().Call();
    }

    /**
     * The mouse and keyboard events since the last tick: the open screen takes them; without one
     * (or what it left) they move the key bindings.
     */
    private void runInput() {
        if (currentScreen != null) {
            try {
                currentScreen.handleInput();
            } catch (IOException e) {
                Console.print("[console] " + e);
            }
        }
        while (Mouse.next()) {
            int button = Mouse.getEventButton();
            if (button == -1) continue;
            KeyBinding.setKeyBindState(button - 100, Mouse.getEventButtonState());
            if (Mouse.getEventButtonState()) KeyBinding.onTick(button - 100);
            // HOOK mouse input in game
            Registry.eventInput();
        }
        while (Keyboard.next()) {
            int key = Keyboard.getEventKey();
            // The game binds a key event with key 0 to its character plus 256. Here such events
            // move no binding, but they still reach dispatchKeypresses and the input hook.
            if (key != 0) {
                KeyBinding.setKeyBindState(key, Keyboard.getEventKeyState());
                if (Keyboard.getEventKeyState()) KeyBinding.onTick(key);
            }
            dispatchKeypresses();
            // HOOK keyboard input in game
            Registry.eventInput();
        }
    }

    /**
     * The attack key in game, unless the counter still runs: swings the arm and attacks the entity
     * the crosshair is on (the server is told). An attack on nothing makes the key wait; blocks
     * are not broken in the stand-in.
     */
    private void clickMouse() {
        // objectMouseOver is read without the null test the game makes. A miss sets the wait (10
        // ticks unless the addon hook changes it) in every game mode, where the game does so only
        // outside creative.
        if (leftClickCounter > 0) return;
        thePlayer.swingItem();
        if (objectMouseOver.typeOfHit == MovingObjectPosition.MovingObjectType.ENTITY) netHandler.addActionToSendQueue("attack " + objectMouseOver.entityHit.getName());
        // HOOK how long the attack key waits after a miss
        else if (objectMouseOver.typeOfHit == MovingObjectPosition.MovingObjectType.MISS) leftClickCounter = AddonApiV0.INSTANCE.OnMinecraftClickMouseLeftClickCounterOverwrite(10).getValue();
    }

    /**
     * The use key in game, on what the crosshair is on (the server is told what is used). The
     * stand-in's items and blocks do nothing when used.
     */
    private void rightClickMouse() {
        // HOOK what the use key acts on (null: nothing)
        MovingObjectPosition target = AddonApiV0.INSTANCE.OnMinecraftRightClickMouseObjectMouseOverOverride(objectMouseOver).getValue();
        // The game also sets a 4-tick delay and repeats the use while the key is held; here each
        // press counts once, through processKeyBinds.
        if (target != null && target.typeOfHit == MovingObjectPosition.MovingObjectType.ENTITY) netHandler.addActionToSendQueue("use entity " + target.entityHit.getName());
        else if (target != null && target.typeOfHit == MovingObjectPosition.MovingObjectType.BLOCK) {
            BlockPos pos = target.getBlockPos();
            netHandler.addActionToSendQueue("use block " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
            // HOOK right click on a block
            Registry.eventRightClickBlock(theWorld, pos);
        }
        // HOOK right click at the air
        else Registry.eventRightClickAir();
    }

    /**
     * The keys in play: the inventory key opens the inventory; a press of attack or use clicks on
     * what the crosshair is on, and use, while held, uses the held item (draws a bow).
     */
    private void processKeyBinds() {
        while (gameSettings.keyBindInventory.isPressed()) displayGuiScreen(new GuiInventory(thePlayer));
        while (gameSettings.keyBindUseItem.isPressed()) rightClickMouse();
        while (gameSettings.keyBindAttack.isPressed()) clickMouse();
        // Only the inventory, use and attack bindings are read; the game also handles hotbar,
        // drop, chat and other keys here.
        ItemStack held = thePlayer.getHeldItem();
        if (thePlayer.isUsingItem() && !gameSettings.keyBindUseItem.isKeyDown()) thePlayer.clearItemInUse();
        else if (!thePlayer.isUsingItem() && gameSettings.keyBindUseItem.isKeyDown() && held != null && held.getItemUseAction() != EnumAction.NONE) thePlayer.setItemInUse(held, held.getMaxItemUseDuration());
    }

    /**
     * The keys that work on every screen and in game (fullscreen, screenshot, ...): the stand-in
     * has none of these.
     */
    public void dispatchKeypresses() {
    }

    private void runFrame() {
        // HOOK each frame
        new LoopEvent(timer.renderPartialTicks).call(Client.CLIENT.eventManager);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        entityRenderer.setupOverlayRendering();
        // HOOK the user's name is hidden in the world and the in-game overlay, not in open screens
        NickHiderUtil.shouldHide = true;
        if (theWorld != null) {
            renderWorld(timer.renderPartialTicks);
            entityRenderer.setupOverlayRendering();
            ingameGUI.renderGameOverlay(this);
        }
        NickHiderUtil.shouldHide = false;
        if (currentScreen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            int mouseX = Mouse.getX() * resolution.getScaledWidth() / displayWidth;
            int mouseY = resolution.getScaledHeight() - Mouse.getY() * resolution.getScaledHeight() / displayHeight - 1;
            currentScreen.drawScreen(mouseX, mouseY, timer.renderPartialTicks);
            // HOOK the client's cursor, over the screen
            CursorRenderer.renderCursor(resolution);
        }
        // HOOK in-game overlay and open screen drawn
        new GuiRenderEvent().call(Client.CLIENT.eventManager);
        fontRendererObj.endFrame();
        genshinImpactFontRenderer.endFrame();
        renderItem.endFrame();
        entityRenderer.getMapItemRenderer().endFrame();
        renderManager.playerRenderer.capeLayer.endFrame();
        console.frameDrawn();
        Display.update();
        countFrame();
    }

    /**
     * The world draws nothing of its own here; the client draws into it.
     */
    private void renderWorld(float partialTicks) {
        entityRenderer.setupCameraTransform(partialTicks);
        // The camera is at the player's eyes (first person: no camera offset).
        double viewX = thePlayer.lastTickPosX + (thePlayer.posX - thePlayer.lastTickPosX) * partialTicks;
        double viewY = thePlayer.lastTickPosY + (thePlayer.posY - thePlayer.lastTickPosY) * partialTicks;
        double viewZ = thePlayer.lastTickPosZ + (thePlayer.posZ - thePlayer.lastTickPosZ) * partialTicks;
        for (Entity entity : theWorld.loadedEntityList) {
            if (!(entity instanceof EntityLivingBase) || entity == thePlayer) continue;
            double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks - viewX;
            double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks - viewY;
            double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks - viewZ;
            // A player, with its cape.
            if (entity instanceof AbstractClientPlayer) renderManager.playerRenderer.doRender((AbstractClientPlayer) entity);
            // HOOK name tag of each living entity drawn, at its feet from the camera
            Registry.eventRenderNameTag(entity, x, y, z);
            // Its name above its head, when it shows.
            if (entity instanceof AbstractClientPlayer) renderManager.playerRenderer.renderName((AbstractClientPlayer) entity, x, y, z);
            else renderManager.livingRenderer.renderName((EntityLivingBase) entity, x, y, z);
        }
        // HOOK world drawn
        Registry.eventWorldRenderLast(partialTicks);
        new WorldRenderEvent.Post().Call();
    }

    private void countFrame() {
        fpsCounter++;
        long now = System.currentTimeMillis();
        if (now >= debugUpdateTime + 1000L) {
            debugFPS = fpsCounter;
            fpsCounter = 0;
            debugUpdateTime = now;
        }
    }

    /**
     * Reports an OpenGL error, if the last calls made one, naming where.
     */
    public void checkGLError(String message) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) System.err.println("GL error 0x" + Integer.toHexString(error) + " at " + message);
    }

    /**
     * Closes the open screen and opens this one (null: back to the game), at the GUI's scaled
     * size. Keys held in game are let go.
     */
    public void displayGuiScreen(GuiScreen screen) {
        // HOOK screen opened (the client may keep it from opening)
        if (!Registry.eventOpenGui(screen)) return;
        // When there is no world, the game turns a null screen into its main menu, and it frees or
        // grabs the mouse when a screen opens or closes. Here null only closes the screen, and the
        // mouse is left as it is.
        if (currentScreen != null) currentScreen.onGuiClosed();
        currentScreen = screen;
        if (screen != null) {
            KeyBinding.unPressAllKeys();
            ScaledResolution resolution = new ScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    public void shutdown() {
        running = false;
    }

    public void shutdownMinecraftApplet() {
        // Called while the game runs (to quit at once), it stops after this pass of its loop.
        if (running) {
            running = false;
            return;
        }
        // HOOK game shutdown
        Client.stop();
        // The game ends with System.exit after destroying the display, unless it crashed; here the
        // method returns.
        Display.destroy();
    }
}
