/*
 * Works out which Hypixel game the player is in and caches each tab list player's stats. onTick
 * drives it: it refreshes gameMode, then passes each non-bot tab list entry to queryLevel, which
 * puts HypixelAPI and PlanckeAPI look-ups on HttpsGetQueue at most once per name. The game thread
 * reads the results through getHypixelLevel, hence the concurrent collections. getColumns picks
 * the tab list columns for the current gameMode from the settings, and flushLevel resets both
 * caches.
 */
package dratetec.legacyyqlossclient.util.https.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.network.NetworkPlayerInfo;

import com.mojang.authlib.GameProfile;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.HttpsGetQueue;
import dratetec.legacyyqlossclient.util.https.impl.levelmethods.HypixelAPI;
import dratetec.legacyyqlossclient.util.https.impl.levelmethods.HypixelStats;
import dratetec.legacyyqlossclient.util.https.impl.levelmethods.PlanckeAPI;
import dratetec.legacyyqlossclient.util.hypixel.AntiBotUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.proxy.client.SideBar;
import dratetec.yqlossclient.util.JsonUtil;

/**
 * Where the player is on Hypixel, and the stats shown in the tab list. Stats are cached by the
 * name the tab list shows and looked up once per name until flushLevel.
 */
public class HypixelLevelGet
{
    /**
     * -1: no game (or not on Hypixel), 0: Bed Wars, 1: SkyWars, 2: Mega Walls. Set by
     * loadGameMode.
     */
    public static int gameMode = -1;

    /**
     * Written by the query thread and read by the game thread.
     */
    private static final Map<String, HypixelStats> statsMap = new ConcurrentHashMap<>();
    /**
     * Names whose look-ups have been queued since the last flush.
     */
    private static final Set<String> queriedSet = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // Location

    /**
     * Connected to a server whose address names Hypixel. A local world never counts.
     */
    public static boolean isHypixel()
    {
        try
        {
            // An integrated server means single player or an opened LAN world, which never counts.
            if (Registry.mc == null || Registry.mc.theWorld == null || Registry.mc.isIntegratedServerRunning()) return false;
            String host = Registry.mc.curServerHost;
            return host != null && host.toLowerCase().contains("hypixel");
        }
        catch (Exception e)
        {
            // Any failure counts as not on Hypixel, so callers never see an exception from here.
            return false;
        }
    }

    /**
     * Uses the server's /locraw answer once there is one: the game type counts only on a game
     * server (a "mode" and no "lobbyname"). Before that answer, the sidebar title decides.
     */
    public static void loadGameMode()
    {
        try
        {
            if (!isHypixel())
            {
                // Off Hypixel the mode is cleared at once, so no mode is kept once the player
                // leaves.
                gameMode = -1;
                return;
            }
            Object locraw = Client.CLIENT.hypixelLocation.locraw;
            if (Client.CLIENT.hypixelLocation.checkedLocraw && locraw instanceof Map)
            {
                String gameType = JsonUtil.at(locraw, "gametype");
                // A "gametype" of "BEDWARS" with a "mode" and no "lobbyname" gives 0; the same
                // answer with a "lobbyname" counts as a lobby and gives -1.
                boolean inGame = JsonUtil.at(locraw, "mode") != null && JsonUtil.at(locraw, "lobbyname") == null;
                gameMode = inGame ? getGameMode(gameType) : -1;
            }
            else
            {
                // Used until the locraw answer arrives, or when it is not an object.
                gameMode = getGameModeFromSideBar();
            }
        }
        catch (Exception e)
        {
            gameMode = -1;
        }
    }

    /**
     * Matches the exact upper-case game types; any other, or null, gives -1.
     */
    public static int getGameMode(String gameType)
    {
        if ("BEDWARS".equals(gameType)) return 0;
        if ("SKYWARS".equals(gameType)) return 1;
        if ("WALLS3".equals(gameType)) return 2;
        return -1;
    }

    /**
     * The sidebar title without style codes, in English or Chinese. It cannot tell a game from
     * that game's lobby.
     */
    public static int getGameModeFromSideBar()
    {
        SideBar sideBar = SideBar.getSideBar();
        if (sideBar == null) return -1;
        // The regex drops each section sign with the character after it, and upper-casing lets
        // "Bed Wars" match in any case.
        String title = sideBar.title.raw().replaceAll("\u00a7.", "").trim().toUpperCase();
        if (title.contains("BED WARS") || title.contains("起床战争")) return 0;
        if (title.contains("SKYWARS") || title.contains("空岛战争")) return 1;
        if (title.contains("MEGA WALLS") || title.contains("超级战墙")) return 2;
        return -1;
    }

    /**
     * Sidebar line i counted from the top (0 is the first line under the title), with its style
     * codes. Null when there is no sidebar or i is past the last line.
     */
    public static String getScoreboard(int i)
    {
        try
        {
            SideBar sideBar = SideBar.getSideBar();
            if (sideBar == null || i < 0 || i >= sideBar.list.size()) return null;
            return sideBar.list.get(i).name.raw();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    // Stats

    public static HypixelStats getStats(String name)
    {
        // ConcurrentHashMap rejects a null key with an exception, so a null name is answered with
        // null here.
        return name == null ? null : statsMap.get(name);
    }

    public static void setStats(String name, HypixelStats stats)
    {
        // ConcurrentHashMap also rejects null values, so null stats mean removal.
        if (stats == null) statsMap.remove(name);
        else statsMap.put(name, stats);
    }

    /**
     * The cached stats of a tab list entry, or null while none are known.
     */
    public static HypixelStats getHypixelLevel(NetworkPlayerInfo info)
    {
        // Keyed by the profile name, the same key queryLevel records.
        return getStats(info.getGameProfile().getName());
    }

    /**
     * Forgets every cached stat and every queued name, so each player is looked up again.
     */
    public static void flushLevel()
    {
        statsMap.clear();
        // Both must be cleared together: a name left in queriedSet would never be queued again,
        // even with its stats gone.
        queriedSet.clear();
    }

    // Checks

    public static boolean shouldShowHypixelLevel()
    {
        return ModManager.modtog.getSettingOn("hypixel_On") && ModManager.modtog.getSettingOn("hypixel_level") && isHypixel();
    }

    /**
     * Hypixel API keys are UUIDs.
     */
    public static boolean isAPIKeyValid(String key)
    {
        if (key == null) return false;
        try
        {
            UUID.fromString(key.trim());
            // UUID.fromString also accepts shortened forms such as "1-2-3-4-5", so only the full
            // 36-character form passes.
            return key.trim().length() == 36;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * A Minecraft name: 1 to 16 letters, digits or underscores.
     */
    public static boolean isPlayerValid(String name)
    {
        // matches needs the whole name to fit, so "Steve" passes while "Steve!" or a 17-character
        // name fails.
        return name != null && name.matches("[A-Za-z0-9_]{1,16}");
    }

    // Queue

    /**
     * Queues the look-ups for one player, once per name until flushLevel. The Hypixel API goes
     * first when a valid key is set; the profile page is queued behind it and only runs while no
     * real stats are known (see PlanckeAPI.QueryCallback.needQuery). Winstreak look-ups are queued
     * by the two of them when the stats lack one.
     */
    public static void queryLevel(String name, UUID uuid)
    {
        // Names that fail here are not added to queriedSet, so they are checked again on every
        // call.
        if (!isPlayerValid(name) || uuid == null) return;
        // Set.add is atomic and false for a name already present, so a name is queued once even if
        // two threads race; names are case-sensitive.
        if (!queriedSet.add(name)) return;
        // The key is read when the name is queued; a key set later takes effect only for names
        // queued after it, or after flushLevel.
        String apiKey = (String) ModManager.modtog.getSetting("hypixel_denick_apikey");
        if (isAPIKeyValid(apiKey))
        {
            HttpsGetQueue.addToQueue(new HypixelAPI.QueryData(name, uuid, apiKey.trim()));
        }
        // Always queued, and after the API look-up, so on the single query thread it runs behind
        // it.
        HttpsGetQueue.addToQueue(new PlanckeAPI.QueryData(name, uuid));
    }

    /**
     * Every tick: reads the game mode and, while the tab list shows stats, queues the players in
     * it that have not been looked up yet (bots are skipped), then lets WinstreakGet fill missing
     * winstreaks.
     */
    public static void onTick()
    {
        try
        {
            // Read every tick even when stats are hidden, so getColumns always follows the current
            // game.
            loadGameMode();
            if (shouldShowHypixelLevel() && Registry.mc.thePlayer != null && Registry.mc.thePlayer.sendQueue != null)
            {
                // Iterates a copy so changes to the tab list during the loop cannot disturb it.
                for (NetworkPlayerInfo info : new ArrayList<>(Registry.mc.thePlayer.sendQueue.getPlayerInfoMap()))
                {
                    if (AntiBotUtil.isBot(info)) continue;
                    GameProfile profile = info.getGameProfile();
                    queryLevel(profile.getName(), profile.getId());
                }
                WinstreakGet.refresh();
            }
        }
        catch (Exception ignored)
        {
        }
    }

    // Tab list columns

    /**
     * The columns for the current game mode, from the tog settings "hypixel_level_columns_bw",
     * "_sw", "_mw" and, outside those games, "hypixel_level_columns": column keys of
     * HypixelStats.columnMap separated by commas, e.g. "tag,name,bwstar,bwfkdr". Unknown keys are
     * skipped.
     */
    public static List<ListColumn> getColumns()
    {
        String key;
        // -1 and any value other than 0, 1 and 2 use the general setting.
        switch (gameMode)
        {
            case 0:
                key = "hypixel_level_columns_bw";
                break;
            case 1:
                key = "hypixel_level_columns_sw";
                break;
            case 2:
                key = "hypixel_level_columns_mw";
                break;
            default:
                key = "hypixel_level_columns";
                break;
        }
        List<ListColumn> columns = new ArrayList<>();
        String setting = (String) ModManager.modtog.getSetting(key);
        if (setting != null)
        {
            // Commas and whitespace in any runs separate ids, so "tag, name,,bwstar" gives tag,
            // name and bwstar.
            for (String id : setting.split("[,\\s]+"))
            {
                ListColumn column = HypixelStats.columnMap.get(id.toLowerCase());
                // Setting order is kept, and a repeated id gives a repeated column.
                if (column != null) columns.add(column);
            }
        }
        return columns;
    }

    /**
     * One tab list column: its header and the slot of HypixelStats.placeholders it shows.
     */
    public static class ListColumn
    {
        public final String title;
        public final int index;

        public ListColumn(String title, int index)
        {
            this.title = title;
            this.index = index;
        }

        /**
         * The cell text of this column, "" for a slot that is null.
         */
        public String get(String[] placeholders)
        {
            // index must lie within placeholders, or the array access throws.
            String text = placeholders[index];
            return text == null ? "" : text;
        }
    }
}
