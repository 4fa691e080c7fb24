/*
 * Draws the client's widgets once per GUI render event, in two passes: HUD, then GUI. Each pass
 * fires a WidgetCollectionEvent so listeners can add widgets to the list, sorts the list by Z
 * level, draws the widgets in window-pixel space with the mouse mapped into each one, and then
 * empties the list so the next pass starts fresh. The open window is a widget wrapped in a
 * ClientScreen and set on the render proxy, and window lookup and parent navigation read it back
 * from there. The render field is assigned only on game load, so every method that touches it
 * needs that event first.
 */
package dratetec.yqlossclient.gui;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.client.WidgetCollectionEvent;
import dratetec.yqlossclient.event.minecraft.GameLoadEvent;
import dratetec.yqlossclient.event.minecraft.GuiRenderEvent;
import dratetec.yqlossclient.proxy.client.ClientScreen;
import dratetec.yqlossclient.proxy.minecraft.RenderProxy;
import dratetec.yqlossclient.proxy.minecraft.ScreenProxy;
import dratetec.yqlossclient.type.Rect;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.util.Builder;

public class WidgetManager implements Listener{
    /**
     * Sorting in ascending Z order draws lower widgets first, so windows at 400 end up on top.
     */
    private static final Comparator<Widget> COMPARATOR = Comparator.comparingDouble(Widget::getZLevel);
    private final Client client;
    private RenderProxy render;
    private final List<Widget> widgets;
    
    public WidgetManager(Client client){
        this.client = client;
        this.widgets = Builder.arrayList(new Widget[0]);
    }
    
    public void collectWidgets(WidgetCollectionEvent.Type type){
        new WidgetCollectionEvent(client, type).call(client.eventManager);
    }
    
    public void preRender(){
        render.pushAll();
        // List.sort is stable, so widgets with equal Z keep the order in which they were
        // collected.
        widgets.sort(COMPARATOR);
        render.setupGuiRender();
    }
    
    public void render(){
        Vector2 mouse = client.game.input().mouse();
        render.pushAll();
        // Scaling by the inverse of the game's GUI scale factor makes one unit equal one window
        // pixel, which matches the windowSize used for the clip and by root windows.
        render.scale(new Vector2(render.scaleFactor().inv().toDouble()).to3(1));
        render.restrict(new Rect(render.windowSize()));
        // Each widget receives the mouse position converted into its own local coordinates.
        widgets.forEach(w -> w.fullRender(w.transformXY(mouse)));
        render.pop();
    }
    
    public void postRender(){
        // Clearing the list here is what keeps widgets from being drawn again in the next pass or
        // frame.
        widgets.clear();
        render.pop();
    }
    
    public void renderAll(WidgetCollectionEvent.Type type){
        // The stack depth is recorded so the catch block can unwind to it.
        int depth = render.depth();
        try{
            collectWidgets(type);
            preRender();
            render();
            postRender();
        }catch(Exception exception){
            Client.error(exception);
            // What the failed pass pushed is popped and its widgets dropped, so the render stack
            // and the widget list do not grow with every failing frame.
            while(render.depth() > depth) render.pop();
            widgets.clear();
        }
    }
    
    public void addWidgets(Collection<? extends Widget> widgets){
        this.widgets.addAll(widgets);
    }
    
    public void addWidgets(Widget... widgets){
        this.widgets.addAll(Builder.constList(widgets));
    }
    
    public void setWindow(Widget window){
        render.setScreen(window == null ? null : new ClientScreen(client, window).proxyObject());
    }
    
    public Widget getWindow(){
        if(!hasScreen()) return null;
        return render.screen().window();
    }
    
    public ScreenProxy getParent(){
        if(getWindow() == null) return null;
        // This is reached only when getWindow found a window on the current screen.
        return ((ClientScreen)render.screen().getObject()).getParent();
    }
    
    public Widget getParentWindow(){
        if(getWindow() == null) return null;
        ScreenProxy parent = getParent();
        return parent == null ? null : parent.window();
    }
    
    public void displayParent(){
        if(getWindow() == null) return;
        ((ClientScreen)render.screen().getObject()).displayParent();
    }
    
    public boolean hasScreen(){
        return render.screen() != null;
    }
    
    @Subscribe(priority = Integer.MIN_VALUE)
    public void onGameLoad(GameLoadEvent.Load event){
        render = client.game.render();
    }
    
    @Subscribe
    public void onWidgetCollection(WidgetCollectionEvent event){
        // Only the GUI pass receives the open window; the HUD pass leaves it out.
        if(event.type == WidgetCollectionEvent.Type.GUI){
            Widget window = getWindow();
            if(window != null) event.addWidgets(window);
        }
    }
    
    @Subscribe(checkCanceled = true)
    public void onGuiRender(GuiRenderEvent event){
        // HUD is drawn first, so the GUI pass draws over it.
        renderAll(WidgetCollectionEvent.Type.HUD);
        renderAll(WidgetCollectionEvent.Type.GUI);
    }
}
