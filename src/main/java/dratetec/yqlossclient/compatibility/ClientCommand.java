/*
 * Sits between the legacy chat command code and the new event bus. The constructor joins the new
 * bus if Client.CLIENT exists, and onInit tries again on the legacy InitEvent; joined keeps it
 * from registering twice. Typed chat goes straight to SettingChat.onType. Sent player chat passes
 * first through getLegacyCommand at priority -1 and last through the unknown-command catch at
 * priority 1, with the client command manager's handlers between them.
 */
package dratetec.yqlossclient.compatibility;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.ChatTypeEvent;
import dratetec.legacyyqlossclient.event.impl.InitEvent;
import dratetec.legacyyqlossclient.setting.SettingChat;
import dratetec.legacyyqlossclient.util.GameChat;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;

/**
 * Joins the legacy chat commands (SettingChat) to the new core's chat. It sits on both buses: on
 * the legacy one for typed chat, on the new one for sent chat.
 *
 * Sent chat starting with "." is shared with the new core's client commands
 * (mod.minecraft.clientcommandmanager), and each command is answered by one side only:
 * - priority -1, before the client command manager: a legacy command name (the branches of
 *   SettingChat.command) goes to SettingChat.command without its ".". ".c" is in both: bare ".c"
 *   is the legacy "clear stats cache", while ".c <message>" is left to the new core's CCommand.
 * - priority 0: the client command manager answers its own commands (".help", ".print", ".c
 *   <message>", "..text", ...).
 * - priority 1, after it: "." chat nobody took is an unknown command; it is reported and kept from
 *   the server.
 */
public class ClientCommand implements ICallable {
    public static final String PREFIX = ".";

    /**
     * The commands that SettingChat.command answers.
     */
    public static final Set<String> LEGACY_COMMANDS = new HashSet<>(Arrays.asList(
            "list", "options", "set", "gui", "clear", "c", "gc", "hide", "hideas", "clearheight",
            "send", "sendraw", "pl", "clearparty", "pc", "guess", "wp", "wph", "wpr", "wpc", "wc",
            "nbt", "pv", "rescan", "loadskb", "sun", "lb", "sens", "savemc", "testgui"));

    /**
     * Guards against a second register call, which would add every handler again and run each
     * command twice.
     */
    private boolean joined = false;

    /**
     * Joins the new core's bus at once when the client is built, otherwise on the legacy
     * InitEvent.
     */
    public ClientCommand() {
        join();
    }

    private void join() {
        if (!joined && Client.CLIENT != null) {
            Client.CLIENT.eventManager.register(this);
            joined = true;
        }
    }

    public void onInit(InitEvent event) {
        join();
    }

    public void onChatType(ChatTypeEvent event) {
        SettingChat.onType(event.text, event.chat);
    }

    /**
     * The legacy command line of message (without the prefix), or null when the legacy side does
     * not answer it.
     */
    public static String getLegacyCommand(String message) {
        // For example, ".gui" gives "gui", ".C" gives "C" with its case kept, ".c hi" and ".foo"
        // give null, and ". list" gives null because the name before the first space is empty.
        if (!message.startsWith(PREFIX)) return null;
        String command = message.substring(PREFIX.length());
        String name = command.split(" ")[0].toLowerCase();
        if (!LEGACY_COMMANDS.contains(name)) return null;
        // ".c <message>" belongs to the new core's CCommand.
        if ("c".equals(name) && !command.substring(name.length()).trim().isEmpty()) return null;
        return command;
    }

    @Subscribe(priority = -1, checkCanceled = true)
    public void onLegacyCommand(ChatSendEvent.Player event) {
        String command = getLegacyCommand(event.initMessage);
        if (command != null) {
            // Canceling before the command runs makes every later checkCanceled handler, such as
            // onUnknownCommand, skip this message.
            event.setCanceled(true);
            SettingChat.command(command);
        }
    }

    @Subscribe(priority = 1, checkCanceled = true)
    public void onUnknownCommand(ChatSendEvent.Player event) {
        String message = event.initMessage;
        // Reached only when nothing earlier canceled the message, so ".foo bar" arriving here is
        // reported as ".foo" and never sent to the server.
        if (message.startsWith(PREFIX)) {
            event.setCanceled(true);
            String name = message.substring(PREFIX.length()).split(" ")[0];
            GameChat.send("&cUnknown command: &f" + GameChat.escape(PREFIX + name));
        }
    }
}
