/*
 * Client main menu: a 24-size title and four 128x16 text buttons in the panel, followed by the
 * close and back buttons. The title is only drawn, so it takes no events, while each button is
 * drawn and receives events. All five widgets are anchored at (0.5, 0.4), and their vertical
 * offsets are multiples of 8: -24 for the title, then 16, 40, 64 and 88 for the buttons. The
 * buttons step by 24 and are 16 high, so 8 is left between neighbours. Button labels go through
 * placeholderManager on every getText call, so they follow the current placeholder values.
 */
package dratetec.yqlossclient.gui.window.client;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.widget.StyledTextWidget;
import dratetec.yqlossclient.gui.widget.TextButtonWidget;
import dratetec.yqlossclient.gui.window.SimpleRectWindow;
import dratetec.yqlossclient.type.Fraction;
import dratetec.yqlossclient.type.Position;
import dratetec.yqlossclient.type.Vector2;

public class ClientMainMenu extends SimpleRectWindow {
    public ClientMainMenu(Client client) {
        super(client);

        // Added with addRenderWidget only, so the title is drawn but never receives clicks.
        addRenderWidget(new StyledTextWidget(client, rectWindow) {
            @Override
            protected String getText() {
                return "Dratetec Client";
            }

            @Override
            protected Fraction getFontSize() {
                return new Fraction(24);
            }

            @Override
            public Position getPosition() {
                // Passing the font size lets the position offset scale with the text.
                return new Position(0.5, 0.4, 0, -24, getFontSize());
            }
        });

        addWidget(new TextButtonWidget(client, rectWindow, false) {
            @Override
            protected String getText() {
                return client.placeholderManager.format("${@client.gui.main_menu.mod_options}");
            }

            @Override
            protected Fraction getFontSize() {
                return new Fraction(8);
            }

            @Override
            public void onClick(Vector2 mouse) {
                // Opened over this menu, so its back button returns here.
                client.widgetManager.setWindow(new ClientModMenu(client));
            }

            @Override
            public Position getPosition() {
                // 8 * 2 = 16. The next buttons use 8 * 5, 8 * 8 and 8 * 11, a step of 24 for
                // buttons 16 high.
                return new Position(0.5, 0.4, 0, 8 * 2);
            }

            @Override
            protected Vector2 getActualSize() {
                return new Vector2(128, 16);
            }
        });

        addWidget(new TextButtonWidget(client, rectWindow, false) {
            @Override
            protected String getText() {
                return client.placeholderManager.format("${@client.gui.main_menu.hud_options}");
            }

            @Override
            protected Fraction getFontSize() {
                return new Fraction(8);
            }

            @Override
            public void onClick(Vector2 mouse) {

            }

            @Override
            public Position getPosition() {
                return new Position(0.5, 0.4, 0, 8 * 5);
            }

            @Override
            protected Vector2 getActualSize() {
                return new Vector2(128, 16);
            }
        });

        addWidget(new TextButtonWidget(client, rectWindow, false) {
            @Override
            protected String getText() {
                return client.placeholderManager.format("${@client.gui.main_menu.about_client}");
            }

            @Override
            protected Fraction getFontSize() {
                return new Fraction(8);
            }

            @Override
            public void onClick(Vector2 mouse) {

            }

            @Override
            public Position getPosition() {
                return new Position(0.5, 0.4, 0, 8 * 8);
            }

            @Override
            protected Vector2 getActualSize() {
                return new Vector2(128, 16);
            }
        });

        addWidget(new TextButtonWidget(client, rectWindow, false) {
            @Override
            protected String getText() {
                return client.placeholderManager.format("${@client.gui.main_menu.oldclient_settings}");
            }

            @Override
            protected Fraction getFontSize() {
                return new Fraction(8);
            }

            @Override
            public void onClick(Vector2 mouse) {
                // Asks the game GUI for the Minecraft screen named oldclient_settings instead of
                // opening a client window.
                client.game.gui().setMinecraftScreen("oldclient_settings");
            }

            @Override
            public Position getPosition() {
                return new Position(0.5, 0.4, 0, 8 * 11);
            }

            @Override
            protected Vector2 getActualSize() {
                return new Vector2(128, 16);
            }
        });

        // Called after the buttons, so close and back come last in both widget lists.
        addCloseBack();
    }
}
