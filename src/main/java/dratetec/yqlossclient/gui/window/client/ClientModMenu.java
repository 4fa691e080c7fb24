/*
 * Mod list window: a title, a clipped frame holding one text row per mod from ModManager, and a
 * vertical slider to its right. The field value (0 to 1) is the shared scroll state. The slider
 * reads and writes it, the mouse wheel over the frame changes it, and each row recomputes its
 * offset from it on every getPosition call. The scroll range in pixels is the row count times ROW
 * minus the list height. With 10 mods this is 200 - 136 = 64, so value 0.5 moves every row up 32.
 */
package dratetec.yqlossclient.gui.window.client;

import java.util.Collection;
import java.util.List;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.FrameWidget;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.widget.StyledTextWidget;
import dratetec.yqlossclient.gui.widget.VerticalSliderWidget;
import dratetec.yqlossclient.gui.window.SimpleRectWindow;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;
import dratetec.yqlossclient.util.Builder;

/**
 * The mods, one row each, in a list that shows part of them at a time; the slider beside it, or
 * the mouse wheel over it, moves the list.
 */
public class ClientModMenu extends SimpleRectWindow {
    /**
     * Row height in pixels. With 8-size text, (ROW - 8) / 2 = 6 centres each row.
     */
    private static final double ROW = 20;
    /**
     * A height of 136 shows 6.8 rows of 20 at once.
     */
    private static final Vector2 LIST_SIZE = new Vector2(216, 136);

    /**
     * The frame's event children. Its size also sets the scroll range and the slider ratio.
     */
    private final List<Widget> rows = Builder.arrayList();
    /**
     * Where the list is, from 0 at its top to 1 at its bottom.
     */
    private double value = 0;

    public ClientModMenu(Client client) {
        super(client);

        addRenderWidget(new StyledTextWidget(client, rectWindow) {
            @Override
            protected String getText() {
                return client.placeholderManager.format("${@client.gui.main_menu.mod_options}");
            }

            @Override
            protected Fraction getFontSize() {
                return new Fraction(12);
            }

            @Override
            public Position getPosition() {
                return new Position(0.5, 0, 0, 10, getFontSize());
            }
        });

        FrameWidget list = new FrameWidget(client, rectWindow) {
            @Override
            public Position getPosition() {
                // Together with the slider at x = 8 + 216 + 4 = 228, this leaves a 4-pixel gap
                // between list and slider.
                return new Position(0, 0, 8, 32);
            }

            @Override
            protected Vector2 getActualSize() {
                return LIST_SIZE;
            }

            @Override
            protected void render(Vector2 mouse) {
                // Rows scrolled out of the list are clipped.
                restrict();
                super.render(mouse);
            }

            @Override
            protected Collection<Widget> listEventSubWidgets() {
                return rows;
            }

            @Override
            public void onMouseScroll(Vector2 mouse, double scroll) {
                // One notch moves the list a row; the wheel turned up moves toward the top.
                double range = rows.size() * ROW - LIST_SIZE.b;
                // The result is clamped to [0, 1].
                if (scroll != 0 && range > 0) value = Math.max(0, Math.min(1, value - scroll * ROW / range));
            }
        };

        for (Mod mod : ModManager.getMods().values()) {
            // Captured before the add, so the first row gets index 0 and keeps it.
            int index = rows.size();
            rows.add(new StyledTextWidget(client, list) {
                @Override
                protected String getText() {
                    return mod.getDesc();
                }

                @Override
                protected Fraction getFontSize() {
                    return new Fraction(8);
                }

                @Override
                public Position getPosition() {
                    // The range is clamped at 0, so when all rows fit, any value leaves the rows
                    // unshifted.
                    double scrolled = value * Math.max(0, rows.size() * ROW - LIST_SIZE.b);
                    // With 10 mods at value 0.5, row 2 sits at 2 * 20 + 6 - 32 = 14.
                    return new Position(0, 0, 4, index * ROW + (ROW - 8) / 2 - scrolled, getFontSize());
                }
            });
        }

        // The frame goes into both lists. The rows are its children, not the panel's.
        addWidget(list);
        addWidget(new VerticalSliderWidget(client, rectWindow) {
            @Override
            protected double getVisibleRatio() {
                // 136 / 200 = 0.68 for 10 mods. With 5 mods this is 1.36, above 1, because all
                // rows fit.
                return LIST_SIZE.b / (rows.size() * ROW);
            }

            @Override
            protected double getValue() {
                return value;
            }

            @Override
            protected void setValue(double value) {
                // Writes the outer field, not the parameter, so the rows and the wheel see the
                // slider's position.
                ClientModMenu.this.value = value;
            }

            @Override
            public Position getPosition() {
                // Same top (32) and height as the list, so the slider lines up beside it.
                return new Position(0, 0, 8 + LIST_SIZE.a + 4, 32);
            }

            @Override
            protected Vector2 getActualSize() {
                return new Vector2(WIDTH, LIST_SIZE.b);
            }
        });
        addCloseBack();
    }
}
