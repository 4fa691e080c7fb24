/*
 * Draws a clickable button as a stack of sub-widgets and turns left-button presses and releases
 * into one onClick call. A main rectangle, optionally preceded by a shadow rectangle, takes its
 * texture from getTexture and its colour from getRectColor. Both are keyed on the State that
 * getState derives from the mouse and the shared isClicked flag. Subclasses append more
 * sub-widgets to subWidgets, which render in list order, while only the main rectangle receives
 * events.
 */
package dratetec.yqlossclient.gui.widget;

import java.util.Collection;
import java.util.List;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.FrameWidget;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.component.RectWidget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.util.Builder;

public abstract class ButtonWidget extends FrameWidget {
    protected final Widget rectWidget;
    /**
     * Render order is the shadow first when present, then rectWidget, then anything subclasses
     * add, so later entries draw on top.
     */
    protected final List<Widget> subWidgets = Builder.arrayList();
    /**
     * Set on a left press of an enabled button and cleared on every left release; getState reads
     * it to choose CLICKED.
     */
    protected boolean isClicked = false;

    public ButtonWidget(Client client, Widget parent, boolean hasShadow) {
        super(client, parent);

        if (hasShadow) {
            // The shadow shares the button's texture and size but always uses the window colour,
            // and is added before rectWidget so it lies underneath.
            subWidgets.add(new RectWidget(client, parent) {
                @Override
                protected Location getTexture(Vector2 mouse) {
                    return ButtonWidget.this.getTexture(ButtonWidget.this.getState(mouse));
                }

                @Override
                protected ARGB getActualColor(Vector2 mouse) {
                    return client.appearanceOptions.WindowColor.toARGB();
                }

                @Override
                public Position getPosition() {
                    return new Position(0, 0, 0, 0);
                }

                @Override
                protected Vector2 getActualSize() {
                    return ButtonWidget.this.getActualSize();
                }
            });
        }

        rectWidget = new RectWidget(client, parent) {
            @Override
            protected Location getTexture(Vector2 mouse) {
                return ButtonWidget.this.getTexture(ButtonWidget.this.getState(mouse));
            }

            @Override
            protected ARGB getActualColor(Vector2 mouse) {
                return ButtonWidget.this.getRectColor(ButtonWidget.this.getState(mouse));
            }

            @Override
            public Position getPosition() {
                return new Position(0, 0, 0, 0);
            }

            @Override
            protected Vector2 getActualSize() {
                return ButtonWidget.this.getActualSize();
            }
        };
        subWidgets.add(rectWidget);
    }

    protected Location getTexture(State state) {
        return new Location(client.appearanceOptions.ButtonTexture);
    }

    protected ARGB getRectColor(State state) {
        switch (state) {
            case NORMAL:
                return client.appearanceOptions.ButtonNormalColor.toARGB();
            case HOVERED:
                return client.appearanceOptions.ButtonHoveredColor.toARGB();
            case CLICKED:
                return client.appearanceOptions.ButtonClickedColor.toARGB();
            case DISABLED:
                return client.appearanceOptions.ButtonDisabledColor.toARGB();
        }
        return null;
    }

    /**
     * Priority is DISABLED, then NORMAL for a null mouse, then position. A press dragged off the
     * button shows NORMAL and shows CLICKED again on coming back, because isClicked stays set
     * until release.
     */
    protected State getState(Vector2 mouse) {
        if (isDisabled()) {
            return State.DISABLED;
        }

        if (mouse == null) {
            return State.NORMAL;
        }

        if (withinWidget(mouse)) {
            if (isClicked) {
                return State.CLICKED;
            } else {
                return State.HOVERED;
            }
        } else {
            return State.NORMAL;
        }
    }

    public boolean isDisabled() {
        return false;
    }

    public abstract void onClick(Vector2 mouse);

    @Override
    public void onMousePress(Vector2 mouse, int button) {
        if (button == 0) {
            // A disabled button never arms, so its later release cannot fire onClick.
            isClicked = !isDisabled();
        }
    }

    @Override
    public void onMouseRelease(Vector2 mouse, int button) {
        if (button == 0) {
            // Requiring the release inside the widget lets the user cancel by dragging off;
            // isClicked is reset either way.
            if (isClicked && withinWidget(mouse)) {
                onClick(mouse);
            }

            isClicked = false;
        }
    }

    @Override
    protected Collection<Widget> listEventSubWidgets() {
        return Builder.constList(rectWidget);
    }

    @Override
    protected Collection<Widget> listRenderSubWidgets() {
        return subWidgets;
    }

    public enum State {
        NORMAL,
        HOVERED,
        CLICKED,
        DISABLED,
    }
}
