/*
 * Maps short queue codes typed in party chat, such as "!f7", to server join commands for dungeon
 * floors, Kuudra tiers and Bed Wars modes. Only onChatContextReceive does any work. It needs the
 * "hypixel_party" source and the quick-start option. On a known code it cancels the event, shows
 * the requester locally and sends the mapped command. It passes no command name to its superclass
 * and reads event.message itself.
 */
package dratetec.yqlossclient.mod.minecraft.clientcommandmanager.hypixelcommands;

import java.util.Map;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.client.ChatContextReceiveEvent;
import dratetec.yqlossclient.event.client.HelpClientCommandEvent;
import dratetec.yqlossclient.event.minecraft.ChatCompletionEvent;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.mod.minecraft.clientcommandmanager.ClientCommand;
import dratetec.yqlossclient.proxy.legacyclient.LegacyOptions;
import dratetec.yqlossclient.type.Arguments;
import dratetec.yqlossclient.util.Builder;

public class QuickStartCommand extends ClientCommand {
    /**
     * Builder.hashMap takes keys and values alternately. Every key is lowercase to match the
     * lowercasing applied to input before lookup. The m7 value is split across two literals, which
     * join into one command.
     */
    private static final Map<String, String> MAPPING = Builder.hashMap("e0", "/joindungeon catacombs_entrance", "f1",
                                                                       "/joindungeon catacombs_floor_one", "f2",
                                                                       "/joindungeon catacombs_floor_two", "f3",
                                                                       "/joindungeon catacombs_floor_three", "f4",
                                                                       "/joindungeon catacombs_floor_four", "f5",
                                                                       "/joindungeon catacombs_floor_five", "f6",
                                                                       "/joindungeon catacombs_floor_six", "f7",
                                                                       "/joindungeon catacombs_floor_seven", "m1",
                                                                       "/joindungeon master_catacombs_floor_one", "m2",
                                                                       "/joindungeon master_catacombs_floor_two", "m3",
                                                                       "/joindungeon master_catacombs_floor_three",
                                                                       "m4",
                                                                       "/joindungeon master_catacombs_floor_four",
                                                                       "m5",
                                                                       "/joindungeon master_catacombs_floor_five",
                                                                       "m6",
                                                                       "/joindungeon master_catacombs_floor_six", "m7",
                                                                       "/joindungeon " +
                                                                         "master_catacombs_floor_seven", "t1",
                                                                       "/joinkuudra kuudra_normal", "t2",
                                                                       "/joinkuudra kuudra_hot", "t3",
                                                                       "/joinkuudra kuudra_burning", "t4",
                                                                       "/joinkuudra kuudra_fiery", "t5",
                                                                       "/joinkuudra kuudra_infernal", "1s",
                                                                       "/play bedwars_eight_one", "2s",
                                                                       "/play bedwars_eight_two", "3s",
                                                                       "/play bedwars_four_three", "4s",
                                                                       "/play bedwars_four_four", "4v4",
                                                                       "/play bedwars_two_four");

    public QuickStartCommand(Client client) {
        super(client);
    }

    /**
     * The send, completion and help hooks are empty, so this command reacts only to chat-context
     * events.
     */
    @Override
    public void onChatSend(ChatSendEvent event, Arguments arguments) {
    }

    @Override
    public void onChatCompletion(ChatCompletionEvent event, Arguments arguments) {
    }

    @Override
    public void onHelpClientCommand(HelpClientCommandEvent event, Arguments arguments) {
    }

    @Override
    public void onChatContextReceive(ChatContextReceiveEvent event, Arguments arguments) {
        if (!"hypixel_party".equals(event.source)) {
            return;
        }

        if (!LegacyOptions.SKB_cmds_enable_quickstart()) {
            return;
        }

        // Splitting on whitespace runs makes the first word the request. A whitespace-only message
        // yields an empty array, which is why the length is checked. A leading space makes
        // input[0] empty, so nothing matches.
        String[] input = event.message.split("\\s+");

        if (input.length > 0 && input[0].startsWith("!")) {
            // The "!" is removed and the code lowercased, so "!F7" and "!f7" both give "f7".
            String queue = input[0].substring(1).toLowerCase();

            // Worked example: "!M3 go" looks up "m3" and sends "/joindungeon
            // master_catacombs_floor_three"; an unknown code such as "!x9" leaves the event
            // untouched.
            if (MAPPING.containsKey(queue)) {
                // Only a known code cancels the event; other messages starting with "!" are left
                // as they are.
                event.setCanceled(true);
                event.print(
                        String.format("§d§n%s§b requested a §d§n%s§b game.", event.sender, queue));
                event.send(MAPPING.get(queue));
            }
        }
    }
}
