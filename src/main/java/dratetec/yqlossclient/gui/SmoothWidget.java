/*
 * Animates a widget's size and position by holding width, height, x and y each in a Smooth.
 * Whenever a value is queried, its Smooth is pointed at the value Widget computes and advanced to
 * the current partial tick, so rendering and hit-testing both see the in-between value. The
 * Smooths start at the widget's initial layout, so a new widget appears in place instead of
 * sliding in.
 */
package dratetec.yqlossclient.gui;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Smooth;
import dratetec.yqlossclient.type.Tuple2;
import dratetec.yqlossclient.type.Vector2;

public abstract class SmoothWidget extends Widget{
    public Smooth smoothWidth;
    public Smooth smoothHeight;
    public Smooth smoothX;
    public Smooth smoothY;
    
    public SmoothWidget(Client client, Widget parent){
        super(client, parent);
        Vector2 initSize = getInitSize();
        Tuple2<Vector2, Fraction> initPositionScale = getInitPositionScale();
        // Start and destination are equal, so nothing moves at construction.
        smoothWidth = new Smooth(client, initSize.a, initSize.a, LoopEvent.ticksPartial());
        smoothHeight = new Smooth(client, initSize.b, initSize.b, LoopEvent.ticksPartial());
        smoothX = new Smooth(client, initPositionScale.a.a, initPositionScale.a.a, LoopEvent.ticksPartial());
        smoothY = new Smooth(client, initPositionScale.a.b, initPositionScale.a.b, LoopEvent.ticksPartial());
    }
    
    @Override
    public Vector2 getSize(){
        Vector2 size = super.getSize();
        double x = size.a, y = size.b;
        // These null checks matter during construction, because getInitSize and
        // getInitPositionScale run before the Smooth fields are assigned and so return the
        // unsmoothed layout.
        if(smoothWidth != null){
            smoothWidth.setDestination(x);
            smoothWidth.update(LoopEvent.ticksPartial());
            x = smoothWidth.current;
        }
        if(smoothHeight != null){
            smoothHeight.setDestination(y);
            smoothHeight.update(LoopEvent.ticksPartial());
            y = smoothHeight.current;
        }
        return new Vector2(x, y);
    }
    
    @Override
    public Tuple2<Vector2, Fraction> getPositionScale(){
        Tuple2<Vector2, Fraction> positionScale = super.getPositionScale();
        double x = positionScale.a.a, y = positionScale.a.b;
        if(smoothX != null){
            smoothX.setDestination(x);
            smoothX.update(LoopEvent.ticksPartial());
            x = smoothX.current;
        }
        if(smoothY != null){
            smoothY.setDestination(y);
            smoothY.update(LoopEvent.ticksPartial());
            y = smoothY.current;
        }
        // Only the offset is smoothed; the scale from Widget passes through unchanged.
        return new Tuple2<>(new Vector2(x, y), positionScale.b);
    }
    
    /**
     * Subclasses can override this to choose where the animation starts; by default it is the
     * current layout, computed while the Smooth fields are still null.
     */
    protected Vector2 getInitSize(){
        return getSize();
    }
    
    protected Tuple2<Vector2, Fraction> getInitPositionScale(){
        return getPositionScale();
    }
}
