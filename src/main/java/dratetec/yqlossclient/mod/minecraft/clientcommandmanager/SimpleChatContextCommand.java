/*
 * Base for commands triggered by received chat-context messages rather than by the player's own
 * sends. Only onChatContextReceive acts: when the lowercased message matches the prefixed command,
 * it cancels the event and calls executeReceive. The other handlers and execute do nothing, so
 * subclasses override executeReceive to respond.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager;

import java.util.regex.Pattern;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.client.HelpClientCommandEvent;
import dratetec.yqlossclient.event.minecraft.ChatCompletionEvent;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.type.Arguments;

public abstract class SimpleChatContextCommand extends ClientCommand
{
    /**
     * Bare command name, used in the help placeholder key.
     */
    protected final String command;
    protected final String prefixedCommand;
    /**
     * Regex matched against the whole lowercased message.
     */
    protected final String pattern;

    public SimpleChatContextCommand(Client client, String command)
    {
        // Context commands default to "!" rather than the "." used for commands the player types.
        this(client, "!", command);
    }

    public SimpleChatContextCommand(Client client, String prefix, String command)
    {
        super(client);
        this.command = command;
        this.prefixedCommand = prefix + this.command;
        // The match must cover the whole string: the command alone, or the command followed by
        // whitespace and anything else. With prefixedCommand "!ab", both "!ab" and "!ab x" match, but
        // "!abc" does not.
        this.pattern = String.format("%s(\\s.*)?", Pattern.quote(this.prefixedCommand));
    }

    public void execute(Arguments arguments)
    {

    }

    /**
     * Hook called on a matching received message. The Arguments come from the original message,
     * not the lowercased copy.
     */
    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments)
    {

    }

    public String getUsage()
    {
        // For command "ab" this gives the placeholder "${@client.command.help.ab}".
        return String.format("${@client.command.help.%s}", this.command);
    }

    @Override
    public void onChatSend(ChatSendEvent event, Arguments arguments)
    {

    }

    @Override
    public void onChatCompletion(ChatCompletionEvent event, Arguments arguments)
    {

    }

    @Override
    public void onHelpClientCommand(HelpClientCommandEvent event, Arguments arguments)
    {

    }

    @Override
    public void onChatContextReceive(ChatContextReceiveEvent event, Arguments arguments)
    {
        // Only the message is lowercased, not the pattern, so "!AB x" matches "!ab" but a command
        // name containing uppercase letters cannot match.
        if(event.message.toLowerCase().matches(this.pattern))
        {
            event.setCanceled(true);
            executeReceive(event, arguments);
        }
    }
}
