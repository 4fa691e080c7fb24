/*
 * Checks the client's dot commands and its chat-triggered party commands end to end, through
 * console commands on one shared game. The setup turns on the skb switches for party and private
 * messages and puts Friend in the tab list, whom tab completion finds. Settings changed by one
 * test stay set for the tests after it.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientCommandsTest {
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
        game.run("chat .set skb cmds_allow_party true", "chat .set skb cmds_allow_private true", "tablist Friend 10");
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    private static List<String> sent(List<String> lines) {
        // Keeps only what went to the server, dropping chat, title and screen lines.
        return lines.stream().filter(line -> line.startsWith("[server] ")).collect(Collectors.toList());
    }

    @Test
    void helpForwardPrintAndTitle() throws Exception {
        List<String> help = game.run("chat .help");
        assertTrue(help.contains("[chat] .help [command]: shows how to use a client command"));
        List<String> printHelp = game.run("chat .help print");
        assertTrue(printHelp.contains("[chat] .print <text>: prints the text, placeholders expanded, in chat"));
        assertFalse(printHelp.stream().anyMatch(line -> line.startsWith("[chat] .help")));

        // A doubled dot sends the rest, one dot included, as ordinary chat instead of running a
        // command.
        assertEquals(Arrays.asList("[server] .hello"), sent(game.run("chat ..hello")));
        assertTrue(game.run("chat .print ${datetime.year}").contains("[chat] " + LocalDate.now().getYear()));
        // The ${|} placeholder splits the text, and each part prints as its own title line.
        List<String> title = game.run("chat .title Big${|}Small");
        assertTrue(title.contains("[title] Big") && title.contains("[title] Small"));
    }

    @Test
    void scheduledLinesGoOutOnTheirTicksAndABadNumberIsReported() throws Exception {
        // Within the eight ticks the two parts go out twice, each time in order.
        List<String> lines = game.run("chat .schedule 2 2 2 0 a${|}b", "wait 8");
        assertEquals(Arrays.asList("[server] a", "[server] b", "[server] a", "[server] b"), sent(lines));
        // Exactly one of the two parts is sent, and which one is left to chance.
        List<String> random = sent(game.run("chat .random 1 0 1 1 1 x${|}y", "wait 3"));
        assertEquals(1, random.size());
        assertTrue(random.get(0).equals("[server] x") || random.get(0).equals("[server] y"));

        // A bad number is reported in chat as the exception's text, and the command after it still
        // runs.
        List<String> error = game.run("chat .schedule x 1 1 1 a", "chat .print still");
        assertTrue(error.contains("[chat] java.lang.NumberFormatException: For input string: \"x\""));
        assertTrue(error.contains("[chat] still"));
    }

    @Test
    void cPassesTheMessageOnAsTheUserAndTabCompletes() throws Exception {
        List<String> where = game.run("chat .set skb cmds_enable_where true", "chat .c !where");
        // .c !where is answered as if the user had sent !where, since the where switch is on.
        assertTrue(where.contains("[chat] Response: Location unknown"));

        // Tab completion of ".pr" puts the client's own .print into the chat screen after a tick.
        assertTrue(game.run("tab .pr", "wait 1", "screen").contains("[screen] .print"));
        // The server's answer to the user's own first Tab is not taken by the ping command.
        assertTrue(game.run("tab hi Fri", "wait 2", "screen").contains("[screen] hi Friend"));
        // Closes the chat screen the Tab steps opened, so later tests start without it.
        game.run("key ESCAPE", "wait 1");
    }

    @Test
    void partyCommandsSendTheirCommandOnlyWithTheirSwitchOn() throws Exception {
        // With the transfer switch still off, !ptme sends nothing.
        assertEquals(Arrays.asList(), sent(game.run("recv Party > [MVP+] Friend: !ptme")));
        assertEquals(Arrays.asList("[server] /party transfer Friend"),
                sent(game.run("chat .set skb cmds_enable_transfer true", "recv Party > [MVP+] Friend: !ptme")));
        assertEquals(Arrays.asList("[server] /party invite Friend"),
                sent(game.run("chat .set skb cmds_enable_party true", "recv From [VIP] Friend: !p")));
        assertEquals(Arrays.asList("[server] /joindungeon catacombs_floor_seven"),
                sent(game.run("chat .set skb cmds_enable_quickstart true", "recv Party > Friend: !f7")));

        List<String> warp = game.run("chat .set skb cmds_enable_warp true", "chat .set skb cmds_warp_time 5",
                "recv Party > Friend: !warp", "wait 8");
        // A cmds_warp_time of 5 shows as 0.25 seconds, so it counts ticks of 50 ms, and the warp
        // goes out within the eight-tick wait.
        assertTrue(warp.contains("[chat] Friend requested a party warp. Warping in 0.25 seconds!"));
        assertEquals(Arrays.asList("[server] /party warp"), sent(warp));
        // !c inside the delay cancels the pending warp and announces that in party chat; the next
        // !warp works again.
        List<String> canceled = game.run("recv Party > Friend: !warp", "recv Party > Friend: !c", "wait 8");
        assertEquals(Arrays.asList("[server] /pc Friend canceled the party warp!"), sent(canceled));
        assertEquals(Arrays.asList("[server] /party warp"), sent(game.run("recv Party > Friend: !warp", "wait 8")));
    }

    @Test
    void pingRepliesWithTheTabCompleteRoundTripOnceAfterAReload() throws Exception {
        // After a reload, !ping sends one tab-complete request and then the round trip in party
        // chat; exactly two lines shows the ping went out once.
        List<String> ping = sent(game.run("chat .set skb cmds_enable_serverstats true", "reload", "recv Party > Friend: !ping", "wait 3"));
        assertEquals(2, ping.size());
        assertTrue(ping.get(0).startsWith("[server] tab-complete "));
        assertTrue(ping.get(1).matches("\\[server] /pc Ping: \\d+ ms"));
    }
}
