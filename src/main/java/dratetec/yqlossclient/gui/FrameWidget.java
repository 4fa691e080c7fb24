/*
 * Draws its child widgets and routes input to them. Key, drag, release and double-click events go
 * only to the focused child, a mouse press moves focus to whichever child is under the pointer,
 * and scroll reaches every child under the pointer. Before any child sees a mouse position, it is
 * converted into that child's local space with transformXY, so children work relative to their own
 * origin and scale. Focus is held in the focusedWidget field inherited from Widget.
 */
package dratetec.yqlossclient.gui;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.type.Vector2;

public abstract class FrameWidget extends SmoothWidget{
    public FrameWidget(Client client, Widget parent){
        super(client, parent);
    }
    
    @Override
    protected void render(Vector2 mouse){
        renderSubWidgets(mouse);
    }
    
    @Override
    public void onTick(){
        listEventSubWidgets().forEach(Widget::onTick);
    }
    
    @Override
    public void onKeyPress(char keyChar, int keyCode){
        Widget focusedWidget = getFocusedWidget();
        if(focusedWidget != null) focusedWidget.onKeyPress(keyChar, keyCode);
    }
    
    @Override
    public void onKeyRelease(char keyChar, int keyCode){
        Widget focusedWidget = getFocusedWidget();
        if(focusedWidget != null) focusedWidget.onKeyRelease(keyChar, keyCode);
    }
    
    @Override
    public void onMousePress(Vector2 mouse, int button){
        // Focus is cleared first, so a press outside every child leaves nothing focused and the
        // previously focused child gets onUnfocus.
        setFocusedWidget(null);
        listEventSubWidgets().forEach(w -> {
            Vector2 mouseM = w.transformXY(mouse);
            if(w.withinWidget(mouseM)){
                // Every child is visited, with no early stop, so where hit areas overlap, each
                // matching child receives the press and the last one in list order ends up
                // focused.
                setFocusedWidget(w);
                w.onMousePress(mouseM, button);
            }
        });
    }
    
    @Override
    public void onMouseDrag(Vector2 mouse, int button, Vector2 drag, double holdTime){
        Widget focusedWidget = getFocusedWidget();
        // The drag delta is only divided by the child's scale and not shifted, because a
        // displacement does not depend on the origin.
        if(focusedWidget != null) focusedWidget.onMouseDrag(focusedWidget.transformXY(mouse), button, focusedWidget.invertedScale(drag), holdTime);
    }
    
    @Override
    public void onMouseRelease(Vector2 mouse, int button){
        Widget focusedWidget = getFocusedWidget();
        if(focusedWidget != null) focusedWidget.onMouseRelease(focusedWidget.transformXY(mouse), button);
    }
    
    @Override
    public void onMouseDoubleClick(Vector2 mouse, int button){
        Widget focusedWidget = getFocusedWidget();
        if(focusedWidget != null) focusedWidget.onMouseDoubleClick(focusedWidget.transformXY(mouse), button);
    }
    
    @Override
    public void onMouseScroll(Vector2 mouse, double scroll){
        // Scroll ignores focus, so several overlapping children can each receive the same scroll.
        listEventSubWidgets().forEach(w -> {
            Vector2 mouseM = w.transformXY(mouse);
            if(w.withinWidget(mouseM)) w.onMouseScroll(mouseM, scroll);
        });
    }
}
