// Stand-in for Minecraft itself: opens the window, starts the client where the real game finishes
// starting, then runs 20 ticks a second and draws frames until it is told to stop. It draws
// nothing of its own; the hook points where the modified game calls the client are marked HOOK.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Console;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.Session;
import net.minecraft.util.Timer;

import org.lwjgl.opengl.GL11;
import org.lwjglx.opengl.Display;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.GameLoadEvent;
import dratetec.yqlossclient.event.minecraft.GuiRenderEvent;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.event.minecraft.TickEvent;
import dratetec.yqlossclient.event.minecraft.WorldLoadEvent;

public class Minecraft {
    private static final long TICK_NANOS = 50_000_000L;
    private static Minecraft theMinecraft;

    public final Session session;
    public final Timer timer = new Timer();
    public final Console console = new Console(this);
    public int displayWidth = 854;
    public int displayHeight = 480;
    public GameSettings gameSettings = new GameSettings();
    public FontRenderer fontRendererObj = new FontRenderer();
    public GuiIngame ingameGUI = new GuiIngame();
    public GuiScreen currentScreen;
    public WorldClient theWorld;
    public EntityPlayerSP thePlayer;
    private NetHandlerPlayClient netHandler;
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;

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

    /**
     * Runs the task on the game thread, at the start of the next tick.
     */
    public void addScheduledTask(Runnable task) {
        scheduledTasks.add(task);
    }

    public void run() {
        startGame();
        long tickStart = System.nanoTime();
        while (running) {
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
        shutdownMinecraftApplet();
    }

    private void startGame() {
        Display.create(displayWidth, displayHeight, "Minecraft 1.8.9");
        // HOOK game start: where the real game has finished starting.
        Client.start(this);
        loadWorld(new WorldClient());
    }

    /**
     * Joins a world on the server, with the user's player in it.
     */
    public void loadWorld(WorldClient world) {
        netHandler = new NetHandlerPlayClient(this);
        theWorld = world;
        thePlayer = new EntityPlayerSP(netHandler);
        world.loadedEntityList.add(thePlayer);
        // HOOK world load
        new WorldLoadEvent.Load().call(Client.CLIENT.eventManager);
    }

    public void refreshResources() {
        // HOOK resources reloaded
        new GameLoadEvent.Reload().call(Client.CLIENT.eventManager);
    }

    private void runTick() {
        // HOOK tick start
        new TickEvent.Pre().call(Client.CLIENT.eventManager);
        // Tasks scheduled while these run wait for the next tick.
        for (int count = scheduledTasks.size(); count > 0; count--) scheduledTasks.poll().run();
        console.tick();
        if (currentScreen != null) currentScreen.updateScreen();
    }

    private void runFrame() {
        // HOOK each frame
        new LoopEvent(timer.renderPartialTicks).call(Client.CLIENT.eventManager);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        if (currentScreen != null) currentScreen.drawScreen(0, 0, timer.renderPartialTicks);
        // HOOK in-game overlay and open screen drawn
        new GuiRenderEvent().call(Client.CLIENT.eventManager);
        fontRendererObj.endFrame();
        Display.update();
    }

    public void displayGuiScreen(GuiScreen screen) {
        if (currentScreen != null) currentScreen.onGuiClosed();
        currentScreen = screen;
        if (screen != null) screen.setWorldAndResolution(this, displayWidth / 2, displayHeight / 2);
    }

    public void shutdown() {
        running = false;
    }

    public void shutdownMinecraftApplet() {
        // HOOK game shutdown
        Client.stop();
        Display.destroy();
    }
}
