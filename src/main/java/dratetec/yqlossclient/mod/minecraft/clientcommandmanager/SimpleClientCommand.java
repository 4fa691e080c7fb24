/*
 * Base for commands the player types. A chat send whose lowercased text is the prefixed command,
 * alone or followed by whitespace, is canceled and passed to execute. Tab completion offers the
 * prefixed command for a partial match, and a help topic equal to the bare command prints the
 * usage text after placeholder formatting. Subclasses override execute, and getUsage to change the
 * help text.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager;

import java.util.regex.Pattern;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.client.HelpClientCommandEvent;
import dratetec.yqlossclient.event.minecraft.ChatCompletionEvent;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.type.Arguments;

public abstract class SimpleClientCommand extends ClientCommand
{
    protected final String command;
    protected final String prefixedCommand;
    protected final String pattern;

    public SimpleClientCommand(Client client, String command)
    {
        // Typed commands default to the "." prefix, so command "ab" is entered as ".ab".
        this(client, ".", command);
    }

    public SimpleClientCommand(Client client, String prefix, String command)
    {
        super(client);
        this.command = command;
        this.prefixedCommand = prefix + this.command;
        // Same whole-string rule as the context variant: ".ab" and ".ab 3" match, ".abc" does not.
        this.pattern = String.format("%s(\\s.*)?", Pattern.quote(this.prefixedCommand));
    }

    public void execute(Arguments arguments)
    {

    }

    public void executeReceive(ChatContextReceiveEvent event, Arguments arguments)
    {

    }

    public String getUsage()
    {
        return String.format("${@client.command.help.%s}", this.command);
    }

    @Override
    public void onChatSend(ChatSendEvent event, Arguments arguments)
    {
        // Lowercasing the message lets ".AB 3" match ".ab". The Arguments handed to execute are
        // built from the original text, so argument case is kept.
        if(event.initMessage.toLowerCase().matches(this.pattern))
        {
            // Canceling stops the manager from offering the line to any later command.
            event.setCanceled(true);
            execute(arguments);
        }
    }

    @Override
    public void onChatCompletion(ChatCompletionEvent event, Arguments arguments)
    {
        // Offers prefixedCommand when the typed text is a non-empty prefix of it. With ".ab", the text
        // ".a" matches but ".abc" does not. Without the empty check, every command would match an
        // empty line.
        if(!event.initMessage.isEmpty() && this.prefixedCommand.startsWith(event.initMessage.toLowerCase()))
        {
            event.setCanceled(true);
            event.addCompletions(this.prefixedCommand);
        }
    }

    @Override
    public void onHelpClientCommand(HelpClientCommandEvent event, Arguments arguments)
    {
        // Help compares the command name without its prefix, so "ab" matches prefixedCommand ".ab".
        if(this.command.equals(arguments.arg(0).toLowerCase()))
        {
            event.setCanceled(true);
            // The usage string goes through placeholderManager.format before printing, so the
            // default "${@client.command.help.ab}" is resolved there.
            client.game.chat().printMessage(client.placeholderManager.format(getUsage()));
        }
    }

    @Override
    public void onChatContextReceive(ChatContextReceiveEvent event, Arguments arguments)
    {

    }
}
