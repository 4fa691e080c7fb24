/*
 * Vertical slider whose thumb is a ButtonWidget placed at the position that getPositionLength
 * reports and sized to its length, across the slider's full width. A left press on the thumb
 * records the grab offset so that drags move the position with the cursor. A press elsewhere on
 * the track starts paging, which onTick repeats one thumb length at a time while the button stays
 * down. Releasing stops paging and calls onUpdate.
 */
package dratetec.yqlossclient.gui.widget;

import java.util.Collection;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.component.SliderWidget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Location;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Tuple2;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.util.Builder;

public abstract class VerticalSliderWidget extends SliderWidget {
    public static final double WIDTH = 4;
    /**
     * The thumb receives all of this slider's events; its onClick does nothing because movement is
     * handled by the slider's press, drag and tick code.
     */
    protected final ButtonWidget slider = new ButtonWidget(client, this, false) {
        @Override
        public void onClick(Vector2 mouse) {
        }

        @Override
        protected void render(Vector2 mouse) {
            super.render(mouse);
        }

        @Override
        public Position getPosition() {
            return new Position(0, 0, 0, VerticalSliderWidget.this.getPositionLength().a);
        }

        @Override
        protected Vector2 getActualSize() {
            return new Vector2(VerticalSliderWidget.this.getSize().a, VerticalSliderWidget.this.getPositionLength().b);
        }

        @Override
        protected Location getTexture(State state) {
            return new Location(client.appearanceOptions.SliderVerticalTexture);
        }

        // The thumb does not override isDisabled, so it is never DISABLED and only these three
        // cases are reached.
        @Override
        protected ARGB getRectColor(State state) {
            switch (state) {
                case NORMAL:
                    return client.appearanceOptions.SliderVerticalNormalColor.toARGB();
                case HOVERED:
                    return client.appearanceOptions.SliderVerticalHoveredColor.toARGB();
                case CLICKED:
                    return client.appearanceOptions.SliderVerticalClickedColor.toARGB();
            }
            return null;
        }
    };
    /**
     * Distance from the thumb's top edge to the point where it was grabbed.
     */
    protected double diffY;
    protected boolean switchingPage;
    protected int switchPageDirection;
    /**
     * Partial-tick time of the last page step; negative infinity forces a step on the first tick
     * after a press.
     */
    protected double lastSwitchPage;

    public VerticalSliderWidget(Client client, Widget parent) {
        super(client, parent);
    }

    @Override
    protected void render(Vector2 mouse) {
        super.render(mouse);
    }

    protected Location getTexture() {
        return new Location(client.appearanceOptions.SliderVerticalTexture);
    }

    @Override
    protected double getTotalLength() {
        return getActualSize().b;
    }

    @Override
    protected Collection<Widget> listEventSubWidgets() {
        return Builder.constList(slider);
    }

    @Override
    public void onTick() {
        super.onTick();

        double ticks = LoopEvent.ticksPartial();
        // Steps repeat at most once per SliderSwitchPageTime ticks, each moving by one thumb
        // length: position 10 and length 30 paging down slides to 40.
        if (switchingPage && ticks - lastSwitchPage >= client.appearanceOptions.SliderSwitchPageTime) {
            Tuple2<Double, Double> positionLength = getPositionLength();
            lastSwitchPage = ticks;
            onSlide(positionLength.a + positionLength.b * switchPageDirection);
        }
    }

    @Override
    public void onMousePress(Vector2 mouse, int button) {
        Client.info("press %s %s", mouse, button);

        super.onMousePress(mouse, button);

        if (button == 0) {
            Tuple2<Double, Double> positionLength = getPositionLength();
            // The thumb sits along the track, so the press is measured from its own corner.
            if (slider.withinWidget(slider.transformXY(mouse))) {
                // A press at 25 on a thumb starting at 10 gives diffY 15; a drag to 60 then slides
                // to 45, keeping the grabbed point under the cursor.
                diffY = mouse.b - positionLength.a;
                switchingPage = false;
            } else {
                switchingPage = true;
                // A press level with the thumb but not on it matches neither branch, so the
                // previous direction is kept, which is 0 before any paging.
                if (mouse.b <= positionLength.a) {
                    switchPageDirection = -1;
                } else if (mouse.b >= positionLength.a + positionLength.b) {
                    switchPageDirection = 1;
                }
                lastSwitchPage = Double.NEGATIVE_INFINITY;
            }
        }
    }

    @Override
    public void onMouseDrag(Vector2 mouse, int button, Vector2 diff, double ticks) {
        Client.info("drag %s %s", mouse, button);

        // Drags do not move the thumb while a page press is held.
        if (button == 0 && !switchingPage) {
            onSlide(mouse.b - diffY);
        }
    }

    @Override
    public void onMouseRelease(Vector2 mouse, int button) {
        Client.info("release %s %s", mouse, button);

        super.onMouseRelease(mouse, button);

        if (button == 0) {
            switchingPage = false;
            // onUpdate runs once per left release, after paging or dragging has ended.
            onUpdate();
        }
    }

    @Override
    public void onMouseScroll(Vector2 mouse, double direction) {
    }
}
