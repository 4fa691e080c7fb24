/*
 * Adds a draggable knob to a plain game button, keeping its position in value between 0 and 1.
 * Presses, releases and each redraw turn the mouse column into a position through getPosition and
 * pass it to setValue, which subclasses override to react; getValue, getString and drawTrack let
 * them change what is drawn.
 */
package dratetec.legacyyqlossclient.type;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.MathHelper;

/**
 * Horizontal slider whose position, value, runs 0..1 from the left end to the right end. A press
 * on the button starts a drag, the position follows the mouse while the button is held, and the
 * release ends the drag; setValue runs on each of these, and once more with dragging false after
 * the release, which is when subclasses write their setting. The starting position comes from
 * getValueInit, called from the constructor with the extra constructor arguments, so subclasses
 * set up their own fields there.
 */
public class GuiSlider extends GuiButton {
    public boolean dragging = false;
    /**
     * Kept within 0 to 1, by the constructor and by setValue.
     */
    public double value;

    public GuiSlider(int buttonId, int x, int y, int widthIn, int heightIn, Object... initArgs) {
        // The label starts empty; subclasses supply text through getString.
        super(buttonId, x, y, widthIn, heightIn, "");
        // Assigned directly rather than through setValue, so building a slider writes nothing.
        this.value = MathHelper.clamp_double(getValueInit(initArgs), 0, 1);
    }

    /**
     * The label drawn over the slider.
     */
    public String getString() {
        return this.displayString;
    }

    /**
     * The position the knob is drawn at.
     */
    public double getValue() {
        return this.value;
    }

    /**
     * Runs inside the constructor, before the subclass's own constructor body and field
     * initialisers, and returns the starting position.
     */
    public double getValueInit(Object... args) {
        return 0;
    }

    public void setValue(double value) {
        this.value = MathHelper.clamp_double(value, 0, 1);
    }

    /**
     * The knob is 8 px wide and its centre can travel from 4 px inside the left end to 4 px inside
     * the right end. Not clamped: setValue clamps.
     */
    public double getPosition(int mouseX) {
        // E.g. xPosition 10 and width 200: mouse 14 gives 0, mouse 206 gives 192 / 192 = 1, and
        // mouse 0 gives a negative value.
        return (double) (mouseX - (this.xPosition + 4)) / (double) (this.width - 8);
    }

    /**
     * Returning true lets the screen treat the press as a click on this button.
     */
    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        // The game's own hit test decides whether the press is on this button.
        if (super.mousePressed(mc, mouseX, mouseY)) {
            this.dragging = true;
            setValue(getPosition(mouseX));
            return true;
        }
        return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        super.mouseReleased(mouseX, mouseY);
        // Only a slider that started a drag ends one, so a release elsewhere on the screen writes
        // nothing here.
        if (this.dragging) {
            // The release point is taken first, then the drag ends, so setValue sees the final
            // position with dragging false.
            double position = getPosition(mouseX);
            this.dragging = false;
            setValue(position);
        }
    }

    /**
     * Drawn over the face and under the knob. Nothing by default.
     */
    public void drawTrack(Minecraft mc) {
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        // The game redraws every frame, so the knob follows the mouse while the button is held.
        if (this.visible && this.dragging) {
            setValue(getPosition(mouseX));
        }
        super.drawButton(mc, mouseX, mouseY);
        if (this.visible) {
            drawTrack(mc);
            // The knob's left edge travels width - 8 pixels, so value 1 puts its right edge on the
            // button's right end.
            int knob = this.xPosition + (int) (getValue() * (this.width - 8));
            // Dark 1 px frame round a light knob.
            drawRect(knob, this.yPosition, knob + 8, this.yPosition + this.height, 0xff000000);
            drawRect(knob + 1, this.yPosition + 1, knob + 7, this.yPosition + this.height - 1, 0xffc6c6c6);
            // A pale yellow label marks the slider being dragged.
            int color = this.dragging ? 0xffffffa0 : 0xffe0e0e0;
            this.drawCenteredString(mc.fontRendererObj, getString(), this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, color);
        }
    }
}
