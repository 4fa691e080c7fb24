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
    protected final List<Widget> subWidgets = Builder.arrayList();
    protected boolean isClicked = false;

    public ButtonWidget(Client client, Widget fatherWidget, boolean hasShadow) {
        super(client, fatherWidget);

        if (hasShadow) {
            subWidgets.add(new RectWidget(client, fatherWidget) {
                @Override
                protected Location getTexture(Vector2 originPos) {
                    return ButtonWidget.this.getTexture(ButtonWidget.this.getState(originPos));
                }

                @Override
                protected ARGB getActualColor(Vector2 originPos) {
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

        rectWidget = new RectWidget(client, fatherWidget) {
            @Override
            protected Location getTexture(Vector2 originPos) {
                return ButtonWidget.this.getTexture(ButtonWidget.this.getState(originPos));
            }

            @Override
            protected ARGB getActualColor(Vector2 originPos) {
                return ButtonWidget.this.getRectColor(ButtonWidget.this.getState(originPos));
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

    protected State getState(Vector2 originPos) {
        if (isDisabled()) {
            return State.DISABLED;
        }

        if (originPos == null) {
            return State.NORMAL;
        }

        if (withinWidget(originPos)) {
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

    public abstract void onClick(Vector2 originPos);

    @Override
    public void onMousePress(Vector2 originPos, int button) {
        if (button == 0) {
            isClicked = !isDisabled();
        }
    }

    @Override
    public void onMouseRelease(Vector2 originPos, int button) {
        if (button == 0) {
            if (isClicked && withinWidget(originPos)) {
                onClick(originPos);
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
