/*
 * Keeps HeightOverlayUtil's Bed Wars height map current from a daemon thread of its own, apart
 * from the HttpsGetQueue thread. The thread wakes every POLL_TIME, asks needFetch, and calls
 * fetch, which fetches and parses the JSON directly and records the attempt's time and outcome in
 * lastFetch and lastFailed. parseHeightMap turns the "height" object into the keys the overlay
 * looks up.
 */
package dratetec.legacyyqlossclient.util.https.impl;

import java.util.HashMap;
import java.util.Map;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.https.HttpsGetQueue;
import dratetec.legacyyqlossclient.util.https.MapHelper;
import dratetec.legacyyqlossclient.util.hypixel.HeightOverlayUtil;

/**
 * Fetches the Bed Wars map data from the URL in the tog setting "httpsget_bedwars_info" and hands
 * the build-height limits to HeightOverlayUtil. The data is a JSON object whose "height" object
 * maps each map name to its height limit, e.g. {"height": {"Lighthouse": 100}}.
 */
public class BedwarsInfoGet
{
    /**
     * After a good fetch the data is fetched again this much later; after a failure, sooner.
     */
    public static long REFRESH_TIME = 10 * 60 * 1000L;
    public static long RETRY_TIME = 60 * 1000L;
    public static long POLL_TIME = 5 * 1000L;

    /**
     * Only set inside the synchronized startThread.
     */
    private static Thread thread = null;
    /**
     * Time in ms of the last attempt, whether it worked or not.
     */
    public static long lastFetch = 0;
    public static boolean lastFailed = false;

    /**
     * Starts the fetch thread once; later calls do nothing. The data is fetched only while the
     * height overlay is on, and again at once when ".clearheight" has dropped it.
     */
    public static synchronized void startThread()
    {
        if (thread != null) return;
        thread = new Thread(BedwarsInfoGet::run, "Dratetec Client Bedwars Info");
        thread.setDaemon(true);
        thread.start();
    }

    private static void run()
    {
        while (true)
        {
            try
            {
                // Sleeping first means the first fetch comes at least POLL_TIME after start, and
                // every delay is rounded up to a poll: a retry due after 60 s runs between 60 and
                // 65 s later.
                Thread.sleep(POLL_TIME);
            }
            catch (InterruptedException e)
            {
                return;
            }
            try
            {
                // Swallowed so one bad round never stops the polling.
                if (needFetch()) fetch();
            }
            catch (Exception ignored)
            {
            }
        }
    }

    public static boolean needFetch()
    {
        if (!HeightOverlayUtil.on()) return false;
        long time = System.currentTimeMillis();
        // After a failure only the retry delay counts, even while no map is known.
        if (lastFailed) return time - lastFetch >= RETRY_TIME;
        return HeightOverlayUtil.heightMap == null || time - lastFetch >= REFRESH_TIME;
    }

    public static void fetch()
    {
        // Set before the request, so a failed or slow fetch still counts as an attempt.
        lastFetch = System.currentTimeMillis();
        String url = (String) ModManager.modtog.getSetting("httpsget_bedwars_info");
        try
        {
            HeightOverlayUtil.setHeightMap(parseHeightMap(HttpsGetQueue.parseJson(HttpsGetQueue.get(url))));
            lastFailed = false;
        }
        catch (Exception e)
        {
            Registry.LOGGER.warn("Bedwars info fetch failed: " + url + " (" + e + ")");
            lastFailed = true;
        }
    }

    /**
     * Map names are stored the way HeightOverlayUtil.getHeight looks them up: lower case, spaces
     * as underscores. Entries that are not numbers are skipped; a missing "height" object gives
     * null, which keeps the previous map.
     */
    public static Map<String, Double> parseHeightMap(Map<String, Object> json)
    {
        Map<String, Object> heights = new MapHelper(json).getM(null, "height");
        if (heights == null) return null;
        Map<String, Double> heightMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : heights.entrySet())
        {
            if (entry.getValue() instanceof Number)
            {
                // E.g. a "Some Map" entry of 100 is stored as "some_map" with 100.0.
                heightMap.put(entry.getKey().toLowerCase().replace(' ', '_'), ((Number) entry.getValue()).doubleValue());
            }
        }
        return heightMap;
    }
}
