/*
 * Builds the single Client, wires its managers together and brings up the older client and the
 * Kotlin side on the same game. start stores the instance in CLIENT, registers the option holders,
 * loads options.txt, registers the event listeners, starts the other sides and then replays the
 * load events the game had already passed; stop saves the options. The order matters: holders must
 * be registered before options load, and CLIENT must be set before anything reads it. The static
 * helpers log through one log4j logger with String.format messages.
 */
package dratetec.yqlossclient;

import net.minecraft.client.Minecraft;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.impl.InitEvent;
import dratetec.yqlossclient.event.EventManager;
import dratetec.yqlossclient.event.minecraft.GameLoadEvent;
import dratetec.yqlossclient.gui.WidgetManager;
import dratetec.yqlossclient.mod.Mod;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.ChatContextPoster;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.ClientCommandManager;
import dratetec.yqlossclient.mod.minecraft.vanillatweaks.VanillaTweaks;
import dratetec.yqlossclient.mod.torefactor.keyboardpiano.KeyboardPiano;
import dratetec.yqlossclient.mod.torefactor.testcommand.TestCommand;
import dratetec.yqlossclient.option.OptionManager;
import dratetec.yqlossclient.placeholder.BasicPlaceholderLoader;
import dratetec.yqlossclient.placeholder.PackPlaceholderLoader;
import dratetec.yqlossclient.placeholder.PlaceholderManager;
import dratetec.yqlossclient.proxy.minecraft.MinecraftProxy;
import dratetec.yqlossclient.resource.icon.IconManager;
import dratetec.yqlossclient.resource.resolution.ResolutionManager;
import dratetec.yqlossclient.schedule.ScheduleManager;
import ralsatra.yqlossclient.DratetecClient;
import ralsatra.yqlossclient.addon.AddonLoader;

/**
 * The client's own start: the game calls start once it has finished starting, and stop when it
 * shuts down.
 */
public class Client {
    /**
     * Internal number 1, short version "1.0.0" and full version "1.0.0-1.8.9"; start logs the full
     * one.
     */
    public static final Version VERSION = new Version(1, "1.0.0", "1.0.0-1.8.9");
    private static final Logger LOGGER = LogManager.getLogger("YqlossClient");

    /**
     * Null until start runs and never cleared afterwards; ClientCommand checks it for null before
     * joining the bus.
     */
    public static Client CLIENT;

    public final MinecraftProxy game;
    public final EventManager eventManager = new EventManager();
    public final OptionManager optionManager = new OptionManager();
    /**
     * Field initializers run before the constructor body, so the managers given this here see a
     * Client whose game is still null and must not reach game while they are being built.
     */
    public final PlaceholderManager placeholderManager = new PlaceholderManager(this);
    public final GeneralOptions generalOptions = new GeneralOptions();
    public final HypixelLocation hypixelLocation = new HypixelLocation();
    public final AppearanceOptions appearanceOptions = new AppearanceOptions();
    public final ScheduleManager scheduleManager = new ScheduleManager();
    public final ClientCommandManager clientCommandManager = new ClientCommandManager(this);
    public final WidgetManager widgetManager = new WidgetManager(this);
    public final ResolutionManager resolutionManager = new ResolutionManager(this);
    public final IconManager iconManager = new IconManager(this);
    public final VanillaTweaks vanillaTweaks = new VanillaTweaks(this);
    public final KeyboardPiano keyboardPiano = new KeyboardPiano(this);
    public final TestCommand testCommand = new TestCommand(this);
    /**
     * Set only after every start step, so code running during start can tell that startup is still
     * in progress.
     */
    public boolean initialized = false;

    /**
     * Private, so start is the only place an instance is made.
     */
    private Client(Minecraft minecraft) {
        this.game = new MinecraftProxy(minecraft);
    }

    public static void start(Minecraft minecraft) {
        info("Starting client %s", VERSION.full);
        CLIENT = new Client(minecraft);

        // Holders must be registered before reloadOptions below, or their fields would keep their
        // defaults.
        CLIENT.optionManager.register(CLIENT.generalOptions);
        CLIENT.optionManager.register(CLIENT.appearanceOptions);
        CLIENT.optionManager.register(CLIENT.clientCommandManager);
        // The mods, with their options and their listeners.
        for (Mod mod : new Mod[] {CLIENT.vanillaTweaks, CLIENT.keyboardPiano, CLIENT.testCommand}) {
            CLIENT.optionManager.register(mod);
            // Registering the mods here places their handlers ahead of the managers below at equal
            // priority, because EventManager keeps registration order among ties.
            CLIENT.eventManager.register(mod);
        }
        // Applies options.txt to every registered holder.
        CLIENT.optionManager.reloadOptions();

        // Registered after options are loaded; among equal priorities, handlers run in the order
        // of these lines.
        CLIENT.eventManager.register(new BasicPlaceholderLoader(CLIENT));
        CLIENT.eventManager.register(new PackPlaceholderLoader(CLIENT));
        CLIENT.eventManager.register(CLIENT.scheduleManager);
        CLIENT.eventManager.register(CLIENT.clientCommandManager);
        CLIENT.eventManager.register(CLIENT.widgetManager);
        CLIENT.eventManager.register(CLIENT.resolutionManager);
        CLIENT.eventManager.register(CLIENT.iconManager);
        CLIENT.eventManager.register(CLIENT.hypixelLocation);
        CLIENT.eventManager.register(new ChatContextPoster(CLIENT));

        // The older client and the Kotlin side start on the same game. Addons load first, so their
        // hooks are in place when the older client registers its mods.
        AddonLoader.INSTANCE.Load();
        // CLIENT is already set here, so a legacy ClientCommand made before start joins the new
        // bus when InitEvent fires, and one made now joins at once.
        Registry.register();
        new InitEvent().call();
        DratetecClient.Start();

        // Set before the load events, so their handlers see a finished client.
        CLIENT.initialized = true;
        // The game loaded its resources before the client started.
        new GameLoadEvent.Reload().call(CLIENT.eventManager);
        // Reload is posted before Load, and then the Kotlin side's Post event goes out on its own
        // dispatch.
        new GameLoadEvent.Load().call(CLIENT.eventManager);
        new ralsatra.yqlossclient.minecraft.event.load.GameLoadEvent.Post().Call();
        info("Client %s started", VERSION.full);
    }

    /**
     * Assumes start has run; with CLIENT still null this throws NullPointerException.
     */
    public static void stop() {
        CLIENT.optionManager.saveOptions();
    }

    /**
     * Messages pass through String.format first, so a literal percent sign must be written %%;
     * info("Starting client %s", "1.0.0-1.8.9") logs "Starting client 1.0.0-1.8.9".
     */
    public static void info(String format, Object... args) {
        LOGGER.info(String.format(format, args));
    }

    public static void warn(String format, Object... args) {
        LOGGER.warn(String.format(format, args));
    }

    /**
     * Logs the throwable's toString as the message, followed by its stack trace.
     */
    public static void warn(Throwable throwable) {
        LOGGER.warn(throwable.toString(), throwable);
    }

    public static void error(String format, Object... args) {
        LOGGER.error(String.format(format, args));
    }

    public static void error(Throwable throwable) {
        LOGGER.error(throwable.toString(), throwable);
    }

    public static class Version {
        public final int internal;
        public final String string;
        public final String full;

        private Version(int internal, String string, String full) {
            this.internal = internal;
            this.string = string;
            this.full = full;
        }

        /**
         * For VERSION this publishes client.version as "1.0.0", client.version.full as
         * "1.0.0-1.8.9" and client.version.internal as the int 1.
         */
        public void setPlaceholders(PlaceholderManager manager) {
            manager.set("client.version", this.string);
            manager.set("client.version.full", this.full);
            manager.set("client.version.internal", this.internal);
        }
    }
}
