/*
 * Text widget that draws with the GUI font and GUI text colour from the client's appearance
 * options, reading them on every call so option changes apply to the next call.
 */
package dratetec.yqlossclient.gui.widget;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.font.Font;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.gui.component.TextWidget;
import dratetec.yqlossclient.type.ARGB;
import dratetec.yqlossclient.type.Vector2;

public abstract class StyledTextWidget extends TextWidget {
    public StyledTextWidget(Client client, Widget parent) {
        super(client, parent);
    }

    @Override
    protected Font getFont() {
        return client.appearanceOptions.getGUIFont();
    }

    @Override
    protected ARGB getActualColor(Vector2 mouse) {
        return client.appearanceOptions.GUITextColor.toARGB();
    }
}
