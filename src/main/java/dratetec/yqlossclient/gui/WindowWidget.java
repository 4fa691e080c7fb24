/*
 * A root window that fills the game window (or its parent's area) in its own scaled units, uses
 * the configured GUI scale, and sits at Z level 400 so it is drawn above lower widgets. Pressing
 * Escape closes it by clearing the manager's window, and the key is still passed on to the focused
 * child.
 */
package dratetec.yqlossclient.gui;

import org.lwjglx.input.Keyboard;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;

public abstract class WindowWidget extends FrameWidget{
    public static final double Z_LEVEL = 400;
    
    public WindowWidget(Client client, Widget parent){
        super(client, parent);
    }
    
    @Override
    public double getZLevel(){
        return Z_LEVEL;
    }
    
    @Override
    protected Vector2 getActualSize(){
        // Dividing by the scale makes the scaled size equal the available area; for example, 1920
        // pixels wide at scale 2 gives 960 local units.
        return (parent == null ? render.windowSize() : parent.getActualSize()).div(getScale().toDouble());
    }
    
    @Override
    public Position getPosition(){
        // Because the scaled size fills the whole area, getPositionScale passes this Position zero
        // spare space.
        return new Position(0.5, 0.5, 0, 0, getGUIScale());
    }
    
    @Override
    public void onKeyPress(char keyChar, int keyCode){
        checkCloseKey(keyChar, keyCode);
        // The key is still forwarded to the focused child after the close check, even when the
        // window has just been closed.
        super.onKeyPress(keyChar, keyCode);
    }
    
    protected void checkCloseKey(char keyChar, int keyCode){
        if(keyCode == Keyboard.KEY_ESCAPE) closeWindow();
    }
    
    public void closeWindow(){
        client.widgetManager.setWindow(null);
    }
    
    public void goBack(){
        client.widgetManager.displayParent();
    }
    
    protected Fraction getGUIScale(){
        return client.appearanceOptions.getGUIScale();
    }
    
    @Override
    protected void render(Vector2 mouse){
        super.render(mouse);
    }
}
