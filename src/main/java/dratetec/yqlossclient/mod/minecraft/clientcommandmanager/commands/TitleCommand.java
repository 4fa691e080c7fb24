/*
 * Shows a title, and optionally a subtitle, from the command's argument after placeholder
 * expansion, through the in-game GUI's title methods.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngame;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.SimpleClientCommand;
import dratetec.yqlossclient.type.Arguments;

public class TitleCommand extends SimpleClientCommand {
    public TitleCommand(Client client) {
        super(client, "title");
    }

    @Override
    public void execute(Arguments arguments) {
        // Placeholders are expanded first. A second line, e.g. from ${$|}, becomes the subtitle.
        String[] lines = client.placeholderManager.format(arguments.str(1)).split("\n", 2);
        GuiIngame gui = Minecraft.getMinecraft().ingameGUI;

        // Clears the title and subtitle on screen, then shows the new ones with the game's default
        // fade and stay times. The subtitle goes first, since only setting the title starts the
        // display.
        gui.displayTitle(null, null, -1, -1, -1);
        gui.setDefaultTitlesTimes();
        // Without a line break only the title is set, and the subtitle cleared above stays empty.
        if (lines.length > 1) gui.displayTitle(null, lines[1], -1, -1, -1);
        gui.displayTitle(lines[0], null, -1, -1, -1);
    }
}
