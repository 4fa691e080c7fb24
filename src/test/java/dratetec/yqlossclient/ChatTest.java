/*
 * Drives a running game through GameHarness to check chat handling. Handlers registered on
 * Client.CLIENT.eventManager see outgoing chat, can cancel it and run in priority order. Incoming
 * chat shows with its formatting codes removed, and the hover text of JSON chat is printed. All
 * tests share one game started once, so handlers registered in one test stay registered for the
 * rest.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;

class ChatTest {
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    @Test
    void chatSentFromTheChatScreenReachesTheServerUnlessCanceled() throws Exception {
        List<String> seen = new ArrayList<>();
        // Registration goes through call so it happens on the game thread and has finished before
        // the commands below are submitted.
        game.call(() -> {
            Client.CLIENT.eventManager.register(new Object() {
                @Subscribe
                public void onChatSend(ChatSendEvent event) {
                    seen.add(event.initMessage);
                    if (event.initMessage.equals("secret")) event.setCanceled(true);
                }
            });
            return null;
        });

        // What reaches the server is printed as a "[server] " line, so a canceled message leaves
        // no such line.
        List<String> lines = game.run("chat hello", "chat secret");

        assertEquals(Arrays.asList("hello", "secret"), seen);
        assertTrue(lines.contains("[server] hello"));
        assertFalse(lines.contains("[server] secret"));
    }

    @Test
    void serverChatAndClientMessagesShowInChatAsTheUserSeesThem() throws Exception {
        // The formatting codes inside the received line are stripped from what the chat shows.
        assertTrue(game.run("recv \u00a7ahi \u00a7lthere").contains("[chat] hi there"));

        game.call(() -> {
            Client.CLIENT.game.chat().printMessage("\u00a7bnote");
            return null;
        });
        assertTrue(game.output().contains("[chat] note"));
    }

    @Test
    void serverChatJsonShowsItsHoverText() throws Exception {
        List<String> lines = game.run("recvjson {\"text\":\"Hi \",\"extra\":[{\"text\":\"Tip\",\"hoverEvent\":"
                + "{\"action\":\"show_text\",\"value\":{\"text\":\"Shown\",\"color\":\"yellow\"}}}]}");
        // The hover text keeps its JSON color as a formatting code with a reset after it, printed
        // after the hovered part "Tip".
        assertTrue(lines.contains("[chat-hover] Tip | \u00a7eShown\u00a7r"));
    }

    @Test
    void handlersRunInPriorityOrderAndCheckCanceledSkipsCanceledEvents() throws Exception {
        List<String> order = new ArrayList<>();
        game.call(() -> {
            Client.CLIENT.eventManager.register(new Object() {
                @Subscribe(priority = 5)
                public void late(ChatSendEvent.Player event) {
                    // Each handler checks the message because registration outlasts this test and
                    // the other tests send chat too.
                    if (event.initMessage.equals("ordered")) order.add("late");
                }

                // Priority 10 runs after early (-5) has canceled the event, so checkCanceled keeps
                // skipped out of order, while late (5), without the flag, still runs.
                @Subscribe(priority = 10, checkCanceled = true)
                public void skipped(ChatSendEvent.Player event) {
                    if (event.initMessage.equals("ordered")) order.add("skipped");
                }

                @Subscribe(priority = -5)
                public void early(ChatSendEvent.Player event) {
                    if (!event.initMessage.equals("ordered")) return;
                    order.add("early");
                    event.setCanceled(true);
                }
            });
            return null;
        });

        List<String> lines = game.run("chat ordered");

        assertEquals(Arrays.asList("early", "late"), order);
        assertFalse(lines.contains("[server] ordered"));
    }
}
