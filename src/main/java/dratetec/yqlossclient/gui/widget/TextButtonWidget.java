/*
 * Adds a centred, auto-scrolling text label on top of a button's rectangle. The label asks the
 * button for its text, font size and a state-based colour. It sizes itself from the button size
 * divided by the font size, minus a border on each side.
 */
package dratetec.yqlossclient.gui.widget;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;

public abstract class TextButtonWidget extends ButtonWidget {
    public TextButtonWidget(Client client, Widget parent, boolean hasShadow) {
        super(client, parent, hasShadow);

        subWidgets.add(new StyledTextWidget(client, this) {
            @Override
            protected ARGB getActualColor(Vector2 mouse) {
                // Only DISABLED changes the text colour; hovered and clicked states use the normal
                // text colour.
                return TextButtonWidget.this.getTextColor(TextButtonWidget.this.getState(mouse));
            }

            @Override
            protected String getText() {
                return TextButtonWidget.this.getText();
            }

            @Override
            protected Fraction getFontSize() {
                return TextButtonWidget.this.getFontSize();
            }

            @Override
            public Position getPosition() {
                return new Position(0.5, 0.5, 0, 0, getFontSize());
            }

            @Override
            protected boolean getAutoScroll() {
                return true;
            }

            @Override
            protected Vector2 getActualSize() {
                // A 100 by 20 button at font size 2 gives 50 by 10; with the default border of 0.5
                // the label is 49 wide and as tall as its measured text, or 0 when there is no
                // text yet.
                Vector2 overallSize = TextButtonWidget.this.getSize().div(getFontSize().toDouble());
                double textBorder = TextButtonWidget.this.getTextBorder();
                return new Vector2(overallSize.a - textBorder * 2, text == null ? 0 : text.size(getShadow()).b);
            }
        });
    }

    protected ARGB getTextColor(State state) {
        if (state == State.DISABLED) {
            return client.appearanceOptions.ButtonDisabledTextColor.toARGB();
        } else {
            return client.appearanceOptions.ButtonNormalTextColor.toARGB();
        }
    }

    protected abstract String getText();

    protected abstract Fraction getFontSize();

    protected double getTextBorder() {
        return 0.5;
    }
}
