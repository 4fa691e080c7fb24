/*
 * Base of the widget tree. Each widget knows its parent, reports a Position (an anchor plus a
 * scale) and a size, and from these derives where it sits inside its parent and how to map mouse
 * coordinates into its own space. fullRender pushes the render state and applies this widget's
 * translation and scale, calls render, then pops, so children draw in local coordinates and nested
 * transforms compose. Input handlers do nothing by default; containers override them to route
 * events down the tree, and each widget records which of its children has focus.
 */
package dratetec.yqlossclient.gui;

import java.util.Collection;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.proxy.minecraft.InputProxy;
import dratetec.yqlossclient.proxy.minecraft.RenderProxy;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Rect;
import dratetec.yqlossclient.type.Tuple2;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.util.Builder;

public abstract class Widget{
    public final Client client;
    public final RenderProxy render;
    public final InputProxy input;
    public final Widget parent;
    /**
     * The child that receives key, drag, release and double-click events; null when none has
     * focus.
     */
    private Widget focusedWidget;
    
    public Widget(Client client, Widget parent){
        this.client = client;
        this.render = this.client.game.render();
        this.input = this.client.game.input();
        this.parent = parent;
    }
    
    public double getZLevel(){
        return 0;
    }
    
    public abstract Position getPosition();
    
    protected abstract Vector2 getActualSize();
    
    public Vector2 getSize(){
        return getActualSize();
    }
    
    public final Fraction getScale(){
        return getPosition().scale;
    }
    
    public final Vector2 getScaledSize(){
        return getSize().mul(getScale().toDouble());
    }
    
    protected final Vector2 getParentSize(){
        // A root widget uses its own scaled size as the parent area, so the spare space passed on
        // in getPositionScale is zero.
        return parent == null ? getActualSize().mul(getScale().toDouble()) : parent.getActualSize();
    }
    
    public Tuple2<Vector2, Fraction> getPositionScale(){
        // The Position receives the room left after the scaled widget is placed; for example, a
        // parent 200 wide holding a widget 50 wide at scale 2 leaves 100. The returned offset and
        // scale are in the parent's coordinate space.
        return getPosition().transform(getParentSize().sub(getScaledSize()));
    }
    
    protected final Fraction getAbsoluteScale(){
        // Scales multiply up the chain; for example, 2 inside a parent at 3/2 gives 3.
        return getScale().mul(parent == null ? new Fraction(1L) : parent.getAbsoluteScale());
    }
    
    protected final Vector2 getAbsoluteSize(){
        return getSize().mul(getAbsoluteScale().toDouble());
    }
    
    protected void preRender(Vector2 mouse){
        Tuple2<Vector2, Fraction> positionScale = getPositionScale();
        // Pushing before translating and scaling lets postRender's pop restore the parent's state;
        // the Z level goes into the third component of the translation.
        client.game.render().pushAll();
        client.game.render().translate(positionScale.a.to3(getZLevel()));
        client.game.render().scale(new Vector2(positionScale.b.toDouble()).to3(1));
    }
    
    protected abstract void render(Vector2 mouse);
    
    protected void postRender(Vector2 mouse){
        client.game.render().pop();
    }
    
    public void fullRender(Vector2 mouse){
        preRender(mouse);
        render(mouse);
        postRender(mouse);
    }
    
    protected void restrict(){
        // The clip rectangle is in local coordinates, because preRender's transform is already
        // applied.
        client.game.render().restrict(new Rect(getSize()));
    }
    
    public boolean withinWidget(Vector2 mouse){
        // Expects the mouse position already in this widget's local space, as produced by
        // transformXY.
        return new Rect(getSize()).contains(mouse);
    }
    
    protected Collection<Widget> listRenderSubWidgets(){
        return listEventSubWidgets();
    }
    
    protected Collection<Widget> listEventSubWidgets(){
        return Builder.constList(new Widget[0]);
    }
    
    protected void renderSubWidgets(Vector2 mouse){
        // Each child receives the pointer converted into its own space.
        listRenderSubWidgets().forEach(w -> w.fullRender(w.transformXY(mouse)));
    }
    
    public final void setFocusedWidget(Widget focusedWidget){
        // The old widget is unfocused first, and because onUnfocus by default clears that widget's
        // own focused child, losing focus cascades down the chain.
        if(this.focusedWidget != null) this.focusedWidget.onUnfocus();
        this.focusedWidget = focusedWidget;
        if(this.focusedWidget != null) this.focusedWidget.onFocus();
    }
    
    public final Widget getFocusedWidget(){
        return focusedWidget;
    }
    
    public final boolean isFocused(){
        // A root widget counts as always focused.
        return parent == null || parent.getFocusedWidget() == this;
    }
    
    public final Vector2 transformXY(Vector2 mouse){
        Tuple2<Vector2, Fraction> positionScale = getPositionScale();
        // This is the inverse of preRender's transform; for example, offset (10,20) at scale 2
        // maps mouse (30,40) to (10,10).
        return mouse.sub(positionScale.a).div(positionScale.b.toDouble());
    }
    
    public final Vector2 invertedScale(Vector2 drag){
        return drag.div(getScale().toDouble());
    }
    
    public void onFocus(){}
    
    public void onUnfocus(){
        // Clearing this widget's own focused child releases the whole focus chain below it.
        setFocusedWidget(null);
    }
    
    public void onTick(){}
    
    public void onKeyPress(char keyChar, int keyCode){}
    
    public void onKeyRelease(char keyChar, int keyCode){}
    
    public void onMousePress(Vector2 mouse, int button){}
    
    public void onMouseDrag(Vector2 mouse, int button, Vector2 drag, double holdTime){}
    
    public void onMouseRelease(Vector2 mouse, int button){}
    
    public void onMouseDoubleClick(Vector2 mouse, int button){}
    
    public void onMouseScroll(Vector2 mouse, double scroll){}
}
