/*
 * Covers the client's features for one game server, run against a single shared game whose start
 * command also serves the files under web over HTTP. start reads the server's address from the
 * game output, writes files for it to serve and points the client's settings at them. Each test
 * turns its features on or off with ".set" chat commands and feeds the game server traffic through
 * console commands (joins, chat lines, titles, tab list entries). It then checks what the client
 * sent back, on lines tagged "[server] ", alongside its chat, titles, sounds, screen and web
 * requests. Settings persist across tests, so each test sets the ones it depends on.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import com.google.gson.Gson;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dratetec.yqlossclient.mod.hypixel.stats.HypixelPlayerStats;
import dratetec.yqlossclient.mod.hypixel.stats.HypixelRank;
import dratetec.yqlossclient.network.NetworkAPI;
import dratetec.yqlossclient.network.NetworkManager;
import dratetec.yqlossclient.network.NetworkRequest;
import dratetec.yqlossclient.network.RequestResult;

/**
 * The Hypixel features on a stand-in Hypixel server, with the stand-in web services answering
 * from files in target/game/web.
 */
class HypixelTest {
    /**
     * The server's reply to the client's /locraw query, placing the user in a Bed Wars game on the
     * map Lighthouse, whose height 100 is written in start.
     */
    private static final String LOCRAW = "recv {\"server\":\"mini1\",\"gametype\":\"BEDWARS\",\"mode\":\"BEDWARS_EIGHT_ONE\",\"map\":\"Lighthouse\"}";
    /**
     * A friend request chat line with clickable accept and deny commands; with accepting on, the
     * client should send the accept command.
     */
    private static final String FRIEND = "recvjson {\"text\":\"Friend request from Bob \",\"extra\":[{\"text\":\"[ACCEPT]\",\"clickEvent\":"
            + "{\"action\":\"run_command\",\"value\":\"/f accept Bob\"}},{\"text\":\" [DENY]\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/f deny Bob\"}}]}";
    /**
     * Book contents whose ACCEPT link carries the gift command the client is expected to send.
     */
    private static final String RANK_BOOK = "book [{\"text\":\"Gift\",\"strikethrough\":false}},\"clickEvent\":{\"action\":\"run_command\",\"value\":"
            + "\"\\/internalrankgift true\"},\"color\":\"dark_green\",\"underlined\":true,\"text\":\"ACCEPT\"}]";
    /**
     * A book announcing the nick BadNick with a REROLL link; BadNick fails the pattern Good.*, so
     * the client is expected to send the reroll command and report the nick.
     */
    private static final String NICK_BOOK = "book [\"Nicked as \u00a7lBadNick\u00a7r\",{\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/nick actuallyset BadNick\"}},"
            + "{\"text\":\"\",\"strikethrough\":false}},\"clickEvent\":{\"action\":\"run_command\",\"value\":\"\\/nick help setrandom\"},\"underlined\":false,\"text\":\"REROLL\"}]";

    private static GameHarness game;
    /**
     * Base address of the web server, set once in start and used by every setting and Lookup URL.
     */
    private static String web;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
        // The first "[web] http" line gives the served address; get() makes the setup fail if no
        // such line was printed.
        String line = game.run("webserver web").stream().filter(l -> l.startsWith("[web] http")).findFirst().get();
        web = line.substring("[web] ".length());
        write("bedwars.json", "{\"height\": {\"Lighthouse\": 100}}");
        // The map height file and the master switch must be set before any test joins a game.
        game.run("chat .set tog httpsget_bedwars_info " + web + "/bedwars.json", "chat .set tog hypixel_On true");
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    private static void write(String path, String text) throws Exception {
        // Written into the web folder under the working folder, the same folder given to the
        // webserver command, so later requests find the file.
        File file = new File("web", path);
        // Creates subfolders such as hyp and plancke on first use.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Joins the stand-in Hypixel server, with the user in the tab list, and a Bed Wars game there
     * (the /locraw answer); then runs the commands.
     */
    private static List<String> inBedWars(String... commands) throws Exception {
        // Each call joins again and announces the game, so a test doesn't depend on where an
        // earlier test left the connection; "wait 1" lets the client read the reply before the
        // given commands run.
        List<String> all = new ArrayList<>(Arrays.asList("connect mc.hypixel.net", "tablist Tester 10", LOCRAW, "wait 1"));
        all.addAll(Arrays.asList(commands));
        return game.run(all.toArray(new String[0]));
    }

    private static List<String> sent(List<String> lines) {
        // Keeps what the client sent to the server, without the /locraw query that every join
        // makes.
        return lines.stream().filter(line -> line.startsWith("[server] ") && !line.equals("[server] /locraw")).collect(Collectors.toList());
    }

    @Test
    void killLinesAndTheGameEndTitleSendMessagesShowEffectsAndCountKills() throws Exception {
        // A 0.1 stats delay lets the stats line be sent within the later wait.
        game.run("chat .set tog hypixel_autogg true", "chat .set tog hypixel_autostats true", "chat .set tog hypixel_autostats_time 0.1",
                "chat .set tog hypixel_killmsg true", "chat .set tog hypixel_killeff true");
        // Three kill lines follow: a plain kill, a final kill, and a final kill numbered #12; then
        // come the leaderboard command, the footer with the counts and the victory title.
        List<String> lines = inBedWars("player Foo 3 64 4", "recv \u00a7cFoo \u00a77was killed by \u00a79Tester\u00a77.",
                "recv \u00a7cFoo \u00a77was killed by \u00a79Tester\u00a77. \u00a7b\u00a7lFINAL KILL!",
                "recv \u00a7cFoo \u00a77was killed by \u00a79Tester\u00a77. #12 \u00a7b\u00a7lFINAL KILL!", "chat .lb",
                "footer Kills: 3 Final Kills: 1 Beds Broken: 2", "title {\"text\":\"VICTORY!\",\"color\":\"gold\",\"bold\":true}", "wait 6");
        // "#12" comes back as "(#12)"; the victory title brings gg and then the counts read from
        // the footer.
        assertEquals(Arrays.asList("[server] /ac Foo was killed", "[server] /ac Foo was final killed", "[server] /ac Foo was final killed (#12)",
                "[server] /ac gg", "[server] /ac Kills: 3 Final Kills: 1 Beds: 2"), sent(lines));
        // The kill effect plays at the killed player's place, 3 64 4, together with thunder, and
        // the leaderboard lists the user with 3.
        assertTrue(lines.containsAll(Arrays.asList("[sound] aux 2001 at 3 64 4 data 152", "[sound] minecraft:ambient.weather.thunder", "[chat]     3 - Tester")));
    }

    @Test
    void chatBooksAndTabCompletionAreAnsweredForTheUser() throws Exception {
        game.run("chat .set tog hypixel_friend true", "chat .set tog hypixel_accept true", "chat .set tog hypixel_nick true",
                "chat .set tog hypixel_nick_pat Good.*");
        // The party list lines name a leader and two members; ".pl" prints them by name without
        // ranks or dots.
        List<String> lines = inBedWars(FRIEND, "recv Party Members (3)", "recv Party Leader: [MVP+] Alice \u25cf",
                "recv Party Members: Bob \u25cf [VIP] Carl \u25cf", "chat .pl", RANK_BOOK, NICK_BOOK, "wait 2");
        // The friend accept, the gift acceptance and the reroll for the unwanted nick are all
        // sent.
        assertEquals(Arrays.asList("[server] /f accept Bob", "[server] /internalrankgift true", "[server] /nick help setrandom"), sent(lines));
        assertTrue(lines.containsAll(Arrays.asList("[chat]     Party Members (3): Alice Bob Carl", "[chat] Current nick: BadNick")));

        // Completing the same prefix twice, with the screen reported after each, cycles through
        // the answers.
        List<String> completed = game.run("tab /party l", "screen", "tab /party l", "screen", "key ESCAPE", "wait 1");
        // Nothing reaches the server, so the completions come from the client itself.
        assertEquals(Arrays.asList(), sent(completed));
        // "/party leave" is offered before "/party list".
        assertTrue(completed.indexOf("[screen] /party leave") < completed.indexOf("[screen] /party list"));
    }

    @Test
    void titlesTimersAndTheHudFollowTheGame() throws Exception {
        game.run("chat .set hud On true", "chat .set hud height_show true", "chat .set hud res_show true", "chat .set pot On true");
        // Effect 4 for 200 should raise the trap warning and effect 1 for 41 a countdown. The milk
        // bucket in slot 0 shows its timer, and height 95 is compared with the map's 100. The
        // sidebar lines are split at "|".
        List<String> lines = inBedWars("potion 4 200", "potion 1 41", "wait 45", "item 0 bucket", "item 0 milk_bucket", "pos 0 95 0",
                "sidebar BED WARS|01/01/24| |Diamond II in 4:00", "wait 110", "screen");
        assertTrue(lines.containsAll(Arrays.asList("[title] TRAP!", "[title] Miner Fatigue", "[title] Speed (2s)", "[title] Speed (1s)",
                "[screen] Magic Milk", "[screen] [ Height: \u00a7a95 / 100 ]")));
        // A screen line with a 4 and a 2 in its colour codes, which the sidebar's "Diamond II in
        // 4:00" should produce.
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("[screen] [ \u00a7b4\u00a7f") && line.contains("\u00a7a2\u00a7f")));
        // The wear-off message removes the milk timer.
        assertFalse(game.run("recv Your Magic Milk wore off!", "wait 1", "screen").contains("[screen] Magic Milk"));

        // ".hide" swaps the user's name for "You" in chat and in the tab list shown while TAB is
        // held; the second ".hide" turns it back off.
        List<String> hidden = game.run("chat .hide", "wait 1", "recv Tester joined the lobby!", "keydown TAB", "wait 1", "screen", "keyup TAB", "chat .hide");
        assertTrue(hidden.containsAll(Arrays.asList("[chat] You joined the lobby!", "[screen] You")));
        assertFalse(hidden.contains("[screen] Tester"));
    }

    @Test
    void everyFeatureIsSilentWithItsSettingOff() throws Exception {
        // Each feature is switched off on its own while the master switch stays on.
        game.run("chat .set tog hypixel_autogg false", "chat .set tog hypixel_autostats false", "chat .set tog hypixel_killmsg false",
                "chat .set tog hypixel_friend false", "chat .set tog hypixel_trapalarm false");
        // The same events that set the features off elsewhere: kill line, friend request, trap
        // effect and victory title.
        List<String> own = inBedWars("player Foo 3 64 4", "recv \u00a7cFoo \u00a77was killed by \u00a79Tester\u00a77.", FRIEND, "potion 4 200",
                "title {\"text\":\"VICTORY!\",\"color\":\"gold\",\"bold\":true}", "wait 2");
        assertEquals(Arrays.asList(), sent(own));
        assertFalse(own.contains("[title] TRAP!"));

        // Now the master switch is off while the features are on, and finally turns it back on for
        // later tests.
        game.run("chat .set tog hypixel_On false", "chat .set tog hypixel_autogg true", "chat .set tog hypixel_killmsg true",
                "chat .set tog hypixel_friend true", "chat .set tog hypixel_trapalarm true", "chat .set tog hypixel_accept true");
        try {
            List<String> all = inBedWars("player Foo 3 64 4", "recv \u00a7cFoo \u00a77was killed by \u00a79Tester\u00a77.", FRIEND, "potion 4 200",
                    "title {\"text\":\"VICTORY!\",\"color\":\"gold\",\"bold\":true}", RANK_BOOK, "screen", "key ESCAPE", "wait 1",
                    "tab /party l", "key ESCAPE", "wait 1");
            // Only the raw completion request goes to the server, because the client no longer
            // answers it.
            assertEquals(Arrays.asList("[server] tab-complete /party l"), sent(all));
            assertFalse(all.contains("[title] TRAP!"));
            // The gift book stays open as a plain book screen because nothing accepted it.
            assertTrue(all.contains("[screen] net.minecraft.client.gui.GuiScreenBook"));
        } finally {
            game.run("chat .set tog hypixel_On true");
        }
    }

    @Test
    void tabListStatsComeFromTheApiTheProfilePageOrTheWinstreakService() throws Exception {
        // Full API data for one player, with a winstreak from the second service.
        write("hyp/Alice.json", "{\"success\":true,\"player\":{\"displayname\":\"alice\",\"networkExp\":10000,\"stats\":{\"Bedwars\":"
                + "{\"Experience\":500000,\"wins_bedwars\":30,\"losses_bedwars\":10,\"final_kills_bedwars\":40,\"final_deaths_bedwars\":20}}}}");
        write("ws/Alice.json", "{\"success\":true,\"player\":{\"data\":{\"overall_winstreak\":7}}}");
        // A ".status" file next to a path sets the answer's code, as the 500s in the request log
        // show.
        write("hyp/Bob.json.status", "500");
        write("plancke/Bob.html", "<meta name=\"twitter:description\" content=\"[VIP] Bob is a player\" /> Bed Wars <b>Winstreak:</b> 3</li>"
                + "<b>Level:</b> 212</li><b>Coins:</b> 1,234</li> Overall</th><td>1,000</td><td>500</td><td>2.00</td><td>300</td><td>100</td>"
                + "<td>3.00</td><td>90</td><td>30</td><td>3.00</td><td>200</td></tr>");
        // A null player from the API; the profile page then answers 404, and the name is shown as
        // a nick.
        write("hyp/Nicky.json", "{\"success\":true,\"player\":null}");
        // Both sources fail for this name, so only the name is shown and the failure is reported.
        write("hyp/Carl.json.status", "500");
        write("plancke/Carl.html.status", "500");
        game.run("chat .set tog httpsget_api_hyp " + web + "/hyp/${name}.json", "chat .set tog httpsget_api_ws " + web + "/ws/${name}.json",
                "chat .set tog httpsget_api_plancke " + web + "/plancke/${name}.html",
                "chat .set tog hypixel_denick_apikey 01234567-89ab-cdef-0123-456789abcdef", "chat .set tog hypixel_winstreak true",
                "chat .set tog hypixel_level true");
        List<String> lines = inBedWars("tablist Alice 10", "tablist Bob 10", "tablist Nicky 10", "tablist Carl 10", "tablist Abcdefghij 10",
                "wait 20", "keydown TAB", "wait 1", "screen", "keyup TAB");
        // The user's own lookups are dropped, and repeats removed, so only the other players'
        // requests remain.
        List<String> requests = lines.stream().filter(line -> line.startsWith("[web] /") && !line.startsWith("[web] /hyp/Tester")
                && !line.startsWith("[web] /plancke/Tester")).distinct().collect(Collectors.toList());
        // The API is tried first for each name and the profile page only after it fails; the
        // winstreak service is asked for the one player found through the API.
        assertEquals(Arrays.asList("[web] /hyp/Alice.json 200", "[web] /hyp/Bob.json 500", "[web] /plancke/Bob.html 200",
                "[web] /hyp/Nicky.json 200", "[web] /plancke/Nicky.html 404", "[web] /hyp/Carl.json 500", "[web] /plancke/Carl.html 500",
                "[web] /ws/Alice.json 200"), requests);
        // Star, winstreak (from the winstreak service) and FKDR of Alice; Bob's from his page; Nicky is a nick.
        assertTrue(lines.containsAll(Arrays.asList("[screen] STAR", "[screen] \u00a7f[105\u272b]", "[screen] \u00a7e7\u00a7a?", "[screen] \u00a7e2.00",
                "[screen] \u00a76[212\u272b]", "[screen] \u00a7f3", "[screen] \u00a7bN", "[screen] Carl")));
        // The failure line names the address that failed and its HTTP code.
        assertTrue(lines.stream().anyMatch(line -> line.contains("Query failed: " + web + "/hyp/Carl.json") && line.contains("HTTP 500")));
    }

    @Test
    void theBotQueuesGamesMovesAndReconnects() throws Exception {
        try {
            // Once enabled, the first command the bot sends is the queue for castle games.
            List<String> queued = game.run("connect mc.hypixel.net", "chat .bwbot", "wait 30");
            assertTrue(queued.contains("[chat] Enabled Bedwars Bot V3!"));
            assertEquals("[server] /play bedwars_castle", sent(queued).get(0));

            // After the game is announced the bot holds at least one movement key.
            game.run(LOCRAW, "wait 5");
            assertTrue(game.call(() -> game.mc.gameSettings.keyBindForward.isKeyDown() || game.mc.gameSettings.keyBindBack.isKeyDown()
                    || game.mc.gameSettings.keyBindLeft.isKeyDown() || game.mc.gameSettings.keyBindRight.isKeyDown()));

            // After the disconnect, the disconnected screen appears, then the client connects
            // again to the default port.
            List<String> rejoined = game.run("disconnect Connection lost", "wait 2", "screen", "wait 110");
            assertTrue(rejoined.contains("[screen] net.minecraft.client.gui.GuiDisconnected"));
            assertTrue(rejoined.contains("[connect] mc.hypixel.net:25565"));
        } finally {
            // Turned off in finally even if a check fails, because a running bot would send
            // commands during later tests.
            assertTrue(game.run("chat .bwbot off").contains("[chat] Disabled Bedwars Bot V3!"));
        }
        // With the bot off, 30 more waits send nothing.
        assertEquals(Arrays.asList(), sent(game.run("wait 30")));
    }

    /**
     * A look-up of the player file for a UUID, at most rate times a minute, each UUID at most once
     * in interval milliseconds, cached; its result null where the answer can't be read.
     */
    private static final class Lookup implements NetworkAPI, NetworkRequest {
        /**
         * Records each callback in order, as "data " or "cache " followed by the answer's text.
         */
        final List<String> got = new ArrayList<>();
        /**
         * The key for the per-UUID interval; the test swaps it to make the same Lookup count as a
         * new player.
         */
        UUID uuid = UUID.randomUUID();
        final long rate, interval;
        final RequestResult result;

        Lookup(long rate, long interval, RequestResult result) {
            this.rate = rate;
            this.interval = interval;
            this.result = result;
        }

        public String getName() { return "lookup"; }
        /**
         * The interval is part of the ID, so the three instances in the test have separate IDs.
         */
        public String getID() { return "lookup" + interval; }
        public String getKeyType() { return "lookup" + interval; }
        /**
         * Every instance fetches the same served file.
         */
        public String getURL(Object... args) { return web + "/api/alice.json"; }
        public String[] getHeaders(Object... args) { return new String[0]; }
        public UUID getUUID(Object... args) { return uuid; }
        /**
         * The rate counts calls within a window of 60000 ms.
         */
        public long getLimitTime() { return 60000; }
        public long getLimitRate() { return rate; }
        public long getReQueryInterval() { return interval; }
        public boolean doCache() { return true; }
        public NetworkAPI getAPI() { return this; }
        public Object[] getArgs() { return new Object[0]; }
        public synchronized void processCache(NetworkManager manager, byte[] data) { got.add("cache " + new String(data, StandardCharsets.UTF_8)); }
        public synchronized RequestResult processData(NetworkManager manager, byte[] data) {
            got.add("data " + new String(data, StandardCharsets.UTF_8));
            // With a null result, as for failing, every answer counts as unreadable.
            return result;
        }
    }

    @Test
    void networkManagerKeepsItsLimitsAndCacheAndStatsReadAPlayer() throws Exception {
        String json = "{\"displayname\":\"Alice\",\"newPackageRank\":\"MVP_PLUS\",\"stats\":{\"Bedwars\":{\"Experience\":500000,"
                + "\"beds_lost_bedwars\":10,\"losses_bedwars\":4,\"final_deaths_bedwars\":2}}}";
        write("api/alice.json", json);
        NetworkManager manager = new NetworkManager(Client.CLIENT);
        RequestResult cache = new RequestResult(true, false);
        // limited allows 3 a minute with no interval, spaced 2 a minute and one call per UUID a
        // minute, and failing 3 a minute with every answer unreadable.
        Lookup limited = new Lookup(3, 0, cache), spaced = new Lookup(2, 60000, cache), failing = new Lookup(3, 30000, null);
        manager.request(limited);
        manager.request(spaced);
        manager.request(failing);
        // The first round fetches each Lookup once.
        game.run("wait 10");
        for (int i = 0; i < 3; i++) {
            manager.request(limited);
            manager.request(spaced);
        }
        game.run("wait 10");
        // The first answer is cached: the next two are handed it at once and fetched again; the fourth is over the rate.
        assertEquals(3, limited.got.stream().filter(("data " + json)::equals).count());
        assertEquals(2, limited.got.stream().filter(("cache " + json)::equals).count());
        // All three repeats for the same UUID fall within spaced's 60000 ms interval, so only the
        // first fetch ran.
        assertEquals(Arrays.asList("data " + json), spaced.got);
        // Calls refused by the interval leave the rate to a later one; a fetch that fails is tried again within the rate.
        spaced.uuid = UUID.randomUUID();
        manager.request(spaced);
        game.run("wait 10");
        // The new UUID isn't held by the interval, and the refused calls used none of the rate of
        // 2, so a second fetch runs.
        assertEquals(Arrays.asList("data " + json, "data " + json), spaced.got);
        // Requested once, failing was fetched three times: it was tried again until its rate of 3
        // was used up.
        assertEquals(3, failing.got.size());

        // Built from the same JSON: the name given matches its displayname, so this player isn't a
        // nick, while "Bobby" below is.
        HypixelPlayerStats stats = new HypixelPlayerStats("Alice", spaced.uuid, new Gson().fromJson(json, Map.class));
        assertEquals(HypixelRank.MVP_PLUS, stats.hypixelRank);
        assertFalse(stats.isNick);
        assertEquals("\u00a7f[\u00a7f105\u00a7f\u272b\u00a7f]", stats.bedwarsPrestige.format(stats.bedwarsLevel));
        assertTrue(new HypixelPlayerStats("Bobby", spaced.uuid, new Gson().fromJson(json, Map.class)).isNick);
        // 60 and 80 equal (10 − 4) / 10 and (10 − 2) / 10 in percent, from beds lost, losses and
        // final deaths.
        assertEquals(60.0, stats.bedwarsClutchWinRate, 1e-9);
        assertEquals(80.0, stats.bedwarsClutchSurviveRate, 1e-9);
    }
}
