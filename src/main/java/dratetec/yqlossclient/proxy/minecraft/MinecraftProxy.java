/*
 * Root wrapper for the game instance that hands client code one sub-wrapper per area. The chat,
 * GUI, input and render wrappers are built once in the constructor and share the same instance,
 * while pack needs no instance. session and setting are not cached: each call wraps whatever
 * session or settings object the game holds at that moment.
 */
package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;

import dratetec.yqlossclient.proxy.Proxy;

/**
 * The game as the client sees it (client.game).
 */
public class MinecraftProxy extends Proxy<Minecraft> {
    private final ChatProxy chat;
    private final GuiProxy gui;
    private final PackProxy pack = new PackProxy();
    private final RenderProxy render;
    private final InputProxy input;

    public MinecraftProxy(Minecraft inner) {
        super(inner);
        this.chat = new ChatProxy(inner);
        this.gui = new GuiProxy(inner);
        this.input = new InputProxy(inner);
        this.render = new RenderProxy(inner);
    }

    public RenderProxy render() {
        return render;
    }

    public ChatProxy chat() {
        return chat;
    }

    public GuiProxy gui() {
        return gui;
    }

    public PackProxy pack() {
        return pack;
    }

    public InputProxy input() {
        return input;
    }

    public SessionProxy session() {
        return new SessionProxy(object.getSession());
    }

    public SettingProxy setting() {
        return new SettingProxy(object.gameSettings);
    }

    /**
     * The game's own translation of a key.
     */
    public String translate(String key) {
        // A static lookup in the game's current language, so it does not use the wrapped instance.
        return I18n.format(key);
    }
}
