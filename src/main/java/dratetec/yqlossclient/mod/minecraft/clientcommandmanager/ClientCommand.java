/*
 * Base type for client-side chat commands. ClientCommandManager hands each registered command
 * every chat send, tab completion, help request and received chat-context event, along with the
 * event's text already parsed into Arguments. The simple subclasses cancel an event they handle.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.client.HelpClientCommandEvent;
import dratetec.yqlossclient.event.minecraft.ChatCompletionEvent;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.type.Arguments;

public abstract class ClientCommand
{
    /**
     * Shared client used by subclasses to reach chat output and placeholders.
     */
    protected final Client client;

    public ClientCommand(Client client)
    {
        this.client = client;
    }

    public abstract void onChatSend(ChatSendEvent event, Arguments arguments);
    public abstract void onChatCompletion(ChatCompletionEvent event, Arguments arguments);
    public abstract void onHelpClientCommand(HelpClientCommandEvent event, Arguments arguments);

    public abstract void onChatContextReceive(ChatContextReceiveEvent event, Arguments arguments);
}
