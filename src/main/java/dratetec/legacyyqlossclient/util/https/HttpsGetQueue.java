/*
 * Runs HTTP GET look-ups one at a time on a single daemon thread. Any thread may queue a
 * QueryData; runQueue takes them in order, and runQuery asks the callback's needQuery, fetches the
 * body with get and passes it to processRaw, which by default parses it with parseJson and calls
 * process. Failures go to onException, and every callback method runs on the query thread.
 */
package dratetec.legacyyqlossclient.util.https;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dratetec.legacyyqlossclient.Registry;

/**
 * Web look-ups run one at a time, in the order they were queued, on a single background thread.
 * A callback decides when its turn comes whether the look-up is still needed, so a later fallback
 * can be queued right behind the look-up it stands in for.
 */
public class HttpsGetQueue
{
    private static final Gson GSON = new Gson();
    /**
     * Unbounded, so add never blocks; look-ups queued before startQueryThread wait here until the
     * thread runs.
     */
    private static final BlockingQueue<QueryData> queue = new LinkedBlockingQueue<>();
    /**
     * Only read and written inside the synchronized startQueryThread.
     */
    private static Thread queryThread = null;

    /**
     * Milliseconds, read by get on every request, so a changed value applies from the next
     * look-up.
     */
    public static int CONNECT_TIMEOUT = 10000;
    public static int READ_TIMEOUT = 15000;

    public static void addToQueue(QueryData data)
    {
        queue.add(data);
    }

    /**
     * Starts the query thread once; later calls do nothing. It is a daemon, so it never keeps the
     * game from closing.
     */
    public static synchronized void startQueryThread()
    {
        if (queryThread != null) return;
        queryThread = new Thread(HttpsGetQueue::runQueue, "Dratetec Client Https Query");
        queryThread.setDaemon(true);
        queryThread.start();
    }

    private static void runQueue()
    {
        while (true)
        {
            QueryData data;
            try
            {
                // Blocks while the queue is empty.
                data = queue.take();
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the thread; anything still queued stays unprocessed.
                return;
            }
            runQuery(data);
        }
    }

    /**
     * needQuery is asked first, and a look-up that is no longer needed is dropped without going
     * on the network. Any failure, in the fetch or in the callback, is logged and handed to
     * onException; the queue then goes on with the next one.
     */
    public static void runQuery(QueryData data)
    {
        try
        {
            // Inside the try, so a needQuery that throws is handled like a failed fetch.
            if (!data.callback.needQuery()) return;
            // processRaw runs on this thread, so slow processing holds up every look-up behind it.
            data.callback.processRaw(get(data.url));
        }
        catch (Exception e)
        {
            Registry.LOGGER.warn("Query failed: " + data.url + " (" + e + ")");
            try
            {
                // Anything onException throws is swallowed so the loop keeps going.
                data.callback.onException(e);
            }
            catch (Exception ignored)
            {
            }
        }
    }

    /**
     * The body of url as UTF-8 text. An HTTP error status throws IOException.
     */
    public static String get(String url) throws IOException
    {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestProperty("User-Agent", "Dratetec Client " + Registry.VERSION_FIX);
        if (connection instanceof HttpURLConnection)
        {
            int code = ((HttpURLConnection) connection).getResponseCode();
            // getResponseCode sends the request; any status outside 200 to 299, e.g. 404, throws
            // before the body is read.
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " from " + url);
        }
        try (InputStream input = connection.getInputStream())
        {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, length);
            }
            // Decoded only once every chunk is in, so a multi-byte character split across two
            // 8192-byte reads still comes out whole.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A JSON object as plain Maps and Lists. Numbers come out as Double, strings as String and
     * true/false as Boolean. Text that is not an object throws.
     */
    public static Map<String, Object> parseJson(String raw)
    {
        Map<String, Object> map = GSON.fromJson(raw, new TypeToken<Map<String, Object>>() {}.getType());
        // A body that parses to JSON null gives null here; throwing keeps callers from ever
        // getting a null map and sends the case to onException.
        if (map == null) throw new IllegalArgumentException("Empty response");
        return map;
    }

    /**
     * Each step runs on the query thread.
     */
    public static abstract class QueryCallback
    {
        /**
         * Asked when the look-up comes to the front of the queue; false drops it.
         */
        public boolean needQuery()
        {
            return true;
        }

        /**
         * The response text. By default it is read as a JSON object and passed to process.
         */
        public void processRaw(String raw)
        {
            // Exceptions from parseJson or process reach runQuery's catch and so onException.
            process(parseJson(raw));
        }

        public void process(Map<String, Object> map)
        {
        }

        public void onException(Exception e)
        {
        }
    }

    public static class QueryData
    {
        public final String url;
        public final QueryCallback callback;

        public QueryData(String url, QueryCallback callback)
        {
            this.url = url;
            this.callback = callback;
        }
    }
}
