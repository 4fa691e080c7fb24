/*
 * Keeps the ordered list of client commands and routes events to them. On game load, reload
 * empties the list and fires a ClientCommandRegistryEvent, and this class's own subscriber then
 * registers the built-in commands; other subscribers can add more through register. Each routed
 * event has its text parsed once into Arguments and is then passed to the commands in registration
 * order. Chat sends stop at the first command that cancels and show handler exceptions in red
 * chat, while completion, help and context events reach every command.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager;

import java.util.List;
import java.util.ListIterator;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.client.ClientCommandRegistryEvent;
import dratetec.yqlossclient.event.client.HelpClientCommandEvent;
import dratetec.yqlossclient.event.minecraft.ChatCompletionEvent;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.event.minecraft.GameLoadEvent;
import dratetec.yqlossclient.mod.Mod;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands.CCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands.ForwardCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands.HelpCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands.PrintCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands.RandomCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands.ScheduleCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.commands.TitleCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PartyAllInviteCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PartyInviteCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PartyInviteOtherCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PartyPrivateCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PartyTransferMeCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PartyWarpCancelCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PartyWarpCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.PingCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.QuickStartCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.TicksPerSecondCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.WaypointShareCommand;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands.WhereCommand;
import dratetec.yqlossclient.type.Arguments;
import dratetec.yqlossclient.util.Builder;
import dratetec.yqlossclient.util.ExceptionUtil;

public class ClientCommandManager extends Mod
{
    /**
     * List order is the order in which commands see events. For a chat send, an earlier command
     * that cancels hides the message from later ones.
     */
    private final List<ClientCommand> commands = Builder.arrayList();

    /**
     * Direct handles to three registered instances. They are reassigned on each registry event so
     * they point at the objects in the list, and they stay null until the first one.
     */
    public ScheduleCommand scheduleCommand;
    public PartyWarpCommand partyWarpCommand;
    public TicksPerSecondCommand ticksPerSecondCommand;

    public ClientCommandManager(Client client)
    {
        super(client);
    }

    @Override
    public String getRegistryName()
    {
        return "client_command_manager";
    }

    @Subscribe
    public void onGameLoad(GameLoadEvent event)
    {
        // Commands exist only after this first reload. Before it, the list is empty and every
        // routed event passes through untouched.
        reload();
    }

    public void reload()
    {
        // The list is cleared first so that a repeated reload does not register duplicates, and the
        // old commands leave the event bus. Any subscriber to the registry event, including this
        // class, then registers again.
        commands.forEach(client.eventManager::unregister);
        commands.clear();
        new ClientCommandRegistryEvent(this).call(client.eventManager);
    }

    public void register(ClientCommand command)
    {
        // There is no duplicate check, so a command registered twice receives each event twice.
        commands.add(command);
    }

    @Subscribe
    public void onClientCommandRegistry(ClientCommandRegistryEvent event)
    {
        this.register(new HelpCommand(client));
        this.register(new ForwardCommand(client));

        this.register(new PrintCommand(client));
        // The assignment inside the call keeps scheduleCommand pointing at the same instance that
        // sits in the list.
        this.register(scheduleCommand =new ScheduleCommand(client));
        this.register(new RandomCommand(client));
        this.register(new CCommand(client));
        this.register(new TitleCommand(client));

        // hypixel command
        this.register(new PartyTransferMeCommand(client));
        this.register(new PartyInviteCommand(client));
        this.register(partyWarpCommand=new PartyWarpCommand(client));
        this.register(new PartyWarpCancelCommand(client));
        this.register(new PartyAllInviteCommand(client));
        this.register(new PartyPrivateCommand(client));
        this.register(new QuickStartCommand(client));
        this.register(new PingCommand(client));
        this.register(ticksPerSecondCommand=new TicksPerSecondCommand(client));
        this.register(new WaypointShareCommand(client));
        this.register(new PartyInviteOtherCommand(client));
        this.register(new WhereCommand(client));
    }

    @Subscribe(checkCanceled = true)
    public void onPlayerChatSend(ChatSendEvent.Player event)
    {
        Arguments arguments = new Arguments(event.initMessage);
        // The condition re-checks isCanceled before each command, so once one command cancels the
        // send, no later command runs.
        for(ListIterator<ClientCommand> iterator = commands.listIterator(); iterator.hasNext() && !event.isCanceled; )
        {
            try
            {
                iterator.next().onChatSend(event, arguments);
            }
            catch(Exception e)
            {
                // A failing command is logged, and each line ExceptionUtil.forLine passes back is
                // printed in red ("§c"). The loop then moves on to the next command, and the event
                // stays uncanceled unless the command canceled it before throwing.
                Client.warn(e);
                ExceptionUtil.forLine(e, s -> client.game.chat().printMessage("§c" + s));
            }
        }
    }

    @Subscribe(checkCanceled = true)
    public void onChatCompletion(ChatCompletionEvent event)
    {
        Arguments arguments = new Arguments(event.initMessage);
        // There is no cancel check here, so every matching command adds its completion. With ".ab"
        // and ".ac" registered, typing ".a" offers both. An exception thrown by any command leaves
        // this loop, since nothing catches it.
        for(ClientCommand command : commands)
        {
            command.onChatCompletion(event, arguments);
        }
    }

    @Subscribe(checkCanceled = true)
    public void onHelpClientCommand(HelpClientCommandEvent event)
    {
        // The help topic is parsed, not a chat line, so arg(0) is the name of the command being
        // asked about.
        Arguments arguments = new Arguments(event.topic);
        for(ClientCommand command : commands)
        {
            command.onHelpClientCommand(event, arguments);
        }
    }

    @Subscribe(checkCanceled = true)
    public void onChatContextReceiveEvent(ChatContextReceiveEvent event)
    {
        // Like completion and help, this loop ignores cancellation and has no exception handling,
        // so every context command sees each message.
        Arguments arguments = new Arguments(event.message);
        for(ClientCommand command : commands)
        {
            command.onChatContextReceive(event, arguments);
        }
    }
}
