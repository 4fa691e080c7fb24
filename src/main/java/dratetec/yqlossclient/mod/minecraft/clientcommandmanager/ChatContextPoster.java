/*
 * Tests the plain text of each chat line against three patterns, one per channel, each only while
 * its option is on. A full match posts a ChatContextReceiveEvent to the client's event manager
 * with the channel name, the sender's name and the message. The three patterns begin differently,
 * so one line posts at most one event.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.minecraft.ChatReceiveEvent;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;

/**
 * Hands chat from other players on Hypixel (party, guild and private messages) to the "!"
 * commands, for the channels the cmds_allow_* switches allow.
 */
public class ChatContextPoster implements Listener {
    // "Party > [MVP+] Name: message", "Guild > [VIP] Name [Officer]: message", "From [VIP] Name: message"
    private static final Pattern PARTY = Pattern.compile("Party > (?:\\[[^]]+] )?(\\w{1,16}): (.*)");
    /**
     * An optional bracketed guild rank after the name is matched but not kept.
     */
    private static final Pattern GUILD = Pattern.compile("Guild > (?:\\[[^]]+] )?(\\w{1,16})(?: \\[[^]]+])?: (.*)");
    /**
     * Group 1 is a name of 1 to 16 word characters; group 2 is the rest of the line, which may be
     * empty.
     */
    private static final Pattern PRIVATE = Pattern.compile("From (?:\\[[^]]+] )?(\\w{1,16}): (.*)");

    private final Client client;

    public ChatContextPoster(Client client) {
        this.client = client;
    }

    @Subscribe
    public void onChatReceive(ChatReceiveEvent event) {
        if (LegacyOptions.SKB_cmds_allow_party()) post("hypixel_party", PARTY.matcher(event.message));
        if (LegacyOptions.SKB_cmds_allow_guild()) post("hypixel_guild", GUILD.matcher(event.message));
        if (LegacyOptions.SKB_cmds_allow_private()) post("hypixel_private", PRIVATE.matcher(event.message));
    }

    private void post(String source, Matcher matcher) {
        // matches needs the whole line to fit, so any text before the prefix makes the line not
        // count.
        if (matcher.matches()) new ChatContextReceiveEvent(source, matcher.group(1), matcher.group(2)).call(client.eventManager);
    }
}
