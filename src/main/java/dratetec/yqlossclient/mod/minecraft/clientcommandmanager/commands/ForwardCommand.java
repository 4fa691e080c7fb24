/*
 * Lets chat that starts with two dots go out with its first dot removed, both when sent and during
 * tab completion; the help and chat-context hooks do nothing.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.client.HelpClientCommandEvent;
import dratetec.yqlossclient.event.minecraft.ChatCompletionEvent;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.ClientCommand;
import dratetec.yqlossclient.type.Arguments;

public class ForwardCommand extends ClientCommand {
    /**
     * matches() must cover the whole message, so this accepts any text whose first two characters
     * are dots, such as "..home".
     */
    private static final String PATTERN = "\\.\\..*";

    public ForwardCommand(Client client) {
        super(client);
    }

    @Override
    public void onHelpClientCommand(HelpClientCommandEvent event, Arguments arguments) {
    }

    @Override
    public void onChatContextReceive(ChatContextReceiveEvent event, Arguments arguments) {
    }

    @Override
    public void onChatSend(ChatSendEvent event, Arguments arguments) {
        // The original send is canceled and the trimmed text goes out through sendDirectly, so
        // "..home" becomes ".home".
        if (event.initMessage.matches(PATTERN)) {
            event.setCanceled(true);
            client.game.chat().sendDirectly(event.initMessage.substring(1));
        }
    }

    @Override
    public void onChatCompletion(ChatCompletionEvent event, Arguments arguments) {
        if (event.initMessage.matches(PATTERN)) {
            // Completion works on the same one-dot text that sending produces.
            event.setMessage(event.initMessage.substring(1));
        }
    }
}
