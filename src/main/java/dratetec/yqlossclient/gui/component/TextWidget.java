/*
 * Lays its text out through the font only when the text or font changes, caching the result in
 * text; the size it asks for is that text's size, with or without shadow. Rendering centres the
 * text in the widget's current size, which may lag the text's size while it eases. Wider text is
 * pinned left or slid by a time-based offset and clipped to the widget. A null colour draws
 * nothing.
 */
package dratetec.yqlossclient.gui.component;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.font.Font;
import dratetec.yqlossclient.gui.SmoothWidget;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Vector2;

/**
 * Text in a font, measured in lines of that font; the position's scale, usually getFontSize, makes
 * one line that many units of the parent. By default the widget is as large as its text. Text
 * smaller than the widget is centred in it; wider text starts at the left edge and, with
 * getAutoScroll, slides back and forth to show the rest.
 */
public abstract class TextWidget extends SmoothWidget {
    /**
     * Lines per tick that auto-scrolled text moves, and ticks it rests at each end.
     */
    private static final double SCROLL_SPEED = 0.1;
    private static final double SCROLL_PAUSE = 20;

    /**
     * The text as last laid out; null until the first layout. Laid out again whenever the text or
     * the font changes.
     */
    protected Font.Text text;
    private final SmoothColor smoothColor = new SmoothColor(client);

    public TextWidget(Client client, Widget parent) {
        super(client, parent);
    }

    protected abstract Font getFont();

    protected abstract String getText();

    /**
     * Parent units per line; subclasses give it to their position as its scale.
     */
    protected abstract Fraction getFontSize();

    protected abstract ARGB getActualColor(Vector2 mouse);

    protected ARGB getColor(Vector2 mouse) {
        return smoothColor.update(getActualColor(mouse));
    }

    protected boolean getShadow() {
        return false;
    }

    protected boolean getAutoScroll() {
        return false;
    }

    protected Font.Text updateText() {
        Font font = getFont();
        String string = getText();
        // A null text counts as empty, which also keeps the equals below from ever meeting null.
        if (string == null) string = "";
        // The font is compared by identity, so a new Font for the same renderer lays the text out
        // again.
        if (text == null || text.font() != font || !text.string.equals(string)) {
            text = font.text(string);
        }
        return text;
    }

    @Override
    protected Vector2 getActualSize() {
        return updateText().size(getShadow());
    }

    @Override
    protected void render(Vector2 mouse) {
        Font.Text text = updateText();
        ARGB color = getColor(mouse);
        if (color == null) return;

        Vector2 size = getSize();
        Vector2 textSize = text.size(getShadow());
        // Negative when the text is larger, e.g. text 6 wide in a widget 4 wide gives -1 until the
        // overflow case below replaces it.
        double x = (size.a - textSize.a) / 2;
        // Vertically the text stays centred even when taller, so overflowing lines spill equally
        // above and below.
        double y = (size.b - textSize.b) / 2;

        if (textSize.a > size.a) {
            x = getAutoScroll() ? -scrollOffset(textSize.a - size.a) : 0;
            // Only lines wholly outside the widget are left out; the font clips no glyphs.
            restrict();
        }

        text.draw(render, new Vector2(x, y), color, getShadow());
    }

    /**
     * How far the text has slid: rests at 0, slides to range, rests, and slides back.
     */
    private static double scrollOffset(double range) {
        // Example: text 2 lines wider than the widget slides for 20 ticks each way and rests 20
        // ticks at each end, an 80-tick cycle.
        double travel = range / SCROLL_SPEED;
        double period = 2 * (SCROLL_PAUSE + travel);
        double time = LoopEvent.ticksPartial() % period;

        if (time < SCROLL_PAUSE) return 0;
        if (time < SCROLL_PAUSE + travel) return (time - SCROLL_PAUSE) * SCROLL_SPEED;
        if (time < 2 * SCROLL_PAUSE + travel) return range;
        return range - (time - 2 * SCROLL_PAUSE - travel) * SCROLL_SPEED;
    }
}
