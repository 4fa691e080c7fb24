/*
 * Runs NetworkRequests on a fixed thread pool, gating each one first by a sliding-window rate
 * limit shared per key type and then by a re-query interval per API ID and UUID. request() runs
 * both checks and hands any cached bytes to the request. It then submits a NetworkProcessor that
 * fetches on a pool thread and may write the fresh bytes back through cacheData. Cache files are
 * gzip-compressed and stored under a folder named by the API ID and the first two characters of
 * the UUID's plain string. The queryQueue deques are also touched by pool threads through
 * checkRateLimit, which holds the same lock as request.
 */
package dratetec.yqlossclient.network;

import java.io.File;
import java.util.Deque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.util.Builder;
import dratetec.yqlossclient.util.DataUtil;
import dratetec.yqlossclient.util.UUIDUtil;

public class NetworkManager {
    private final ExecutorService threadPool;
    private final Client client;

    /**
     * API ID to UUID to the time in milliseconds of the last query accepted by updateLastQuery.
     */
    private final Map<String, Map<UUID, Long>> lastQuery = Builder.hashMap();
    /**
     * Key type to the timestamps of accepted calls, oldest at the head; APIs returning the same
     * getKeyType share one window.
     */
    private final Map<String, Deque<Long>> queryQueue = Builder.hashMap();

    public NetworkManager(Client client) {
        this.client = client;
        // The option is cast to int and read only here, so the pool size is fixed when the manager
        // is built.
        this.threadPool = Executors.newFixedThreadPool((int) client.generalOptions.NetworkThreadPoolSize);
    }

    /**
     * Returns false, leaving the stored time as it was, when the last accepted query for this API
     * and UUID is younger than getReQueryInterval. With an interval of 60000 and a last query at
     * t=1000, a call at t=30000 is refused (29000 < 60000), while one at t=61000 is accepted and
     * stores 61000.
     */
    public boolean updateLastQuery(NetworkAPI networkAPI, UUID uuid) {
        long currentTimestamp = System.currentTimeMillis();
        String apiID = networkAPI.getID();

        // The first query for an API creates its inner UUID map.
        if (!lastQuery.containsKey(apiID)) lastQuery.put(apiID, Builder.hashMap());

        Map<UUID, Long> idQueries = lastQuery.get(apiID);

        if (idQueries.containsKey(uuid)) {
            long lastTimestamp = idQueries.get(uuid);

            if (currentTimestamp - lastTimestamp < networkAPI.getReQueryInterval()) {
                return false;
            }
        }

        idQueries.put(uuid, currentTimestamp);

        return true;
    }

    /**
     * Sliding window: with limitTime 60000 and limitRate 100, at most 100 calls are accepted in
     * any 60-second span. Pool threads call it too, for their retries.
     */
    public synchronized boolean checkRateLimit(NetworkAPI networkAPI, UUID uuid) {
        long currentTimestamp = System.currentTimeMillis();
        String keyType = networkAPI.getKeyType();

        if (!queryQueue.containsKey(keyType)) queryQueue.put(keyType, Builder.arrayDeque());

        Deque<Long> deque = queryQueue.get(keyType);

        long limitTime = networkAPI.getLimitTime();
        long limitRate = networkAPI.getLimitRate();

        // drop timestamps that have left the rate limit window
        while (!deque.isEmpty() && currentTimestamp - deque.peekFirst() >= limitTime) {
            deque.removeFirst();
        }

        // A limitRate of 0 refuses every call; a refused call adds no timestamp, so it does not
        // extend the window.
        if (deque.size() >= limitRate) {
            return false;
        }

        // The accepted call's timestamp goes at the tail, which is where request looks when it
        // takes the slot back.
        deque.add(currentTimestamp);

        return true;
    }

    public synchronized void request(NetworkRequest request) {
        NetworkAPI networkAPI = request.getAPI();
        Object[] args = request.getArgs();
        UUID uuid = networkAPI.getUUID(args);

        // The rate limit is checked first; a call refused by the re-query interval gives its
        // rate-limit slot back.
        if (!checkRateLimit(networkAPI, uuid)) {
            return;
        }
        // A refusal here leaves the re-query timestamp unchanged, so the interval is still
        // measured from the last accepted query.
        if (!updateLastQuery(networkAPI, uuid)) {
            // request and checkRateLimit lock the same manager, so no pool thread can append
            // between the two checks, and removeLast removes exactly the entry this call added.
            queryQueue.get(networkAPI.getKeyType()).removeLast();
            return;
        }

        String url = networkAPI.getURL(args);
        String[] headers = networkAPI.getHeaders(args);

        // A cache hit is delivered before the fetch is submitted, so the request can receive
        // cached bytes first and fresh bytes later from the pool thread.
        byte[] cacheContent = this.getCache(networkAPI, networkAPI.getUUID(args));

        if (cacheContent != null) {
            // processCache runs on the caller's thread while the manager's lock is held.
            request.processCache(this, cacheContent);
        }

        this.submit(new NetworkProcessor(this, request, networkAPI, url, headers, uuid));
    }

    /**
     * Resubmitted processors come straight here and skip the re-query check; only those resubmitted
     * after a failure have passed the rate limit.
     */
    public void submit(NetworkProcessor networkProcessor) {
        this.threadPool.submit(networkProcessor);
    }

    /**
     * Gives "./dratetec/yqlossclient/cache/network/<API ID>/<first two characters of the plain
     * UUID>", relative to the working directory, which spreads cache files over subfolders.
     */
    private File getCacheFolder(NetworkAPI networkAPI, UUID uuid) {
        String uuidString = UUIDUtil.plain(uuid);

        return new File(String.format(
                "%s/cache/network/%s/%s", "./dratetec/yqlossclient",
                networkAPI.getID(), uuidString.substring(0, 2)));
    }

    /**
     * Places the full plain UUID string inside the folder from getCacheFolder, so that folder is
     * always this file's parent.
     */
    private File getCacheFile(NetworkAPI networkAPI, UUID uuid) {
        String uuidString = UUIDUtil.plain(uuid);

        return new File(String.format(
                "%s/cache/network/%s/%s/%s", "./dratetec/yqlossclient",
                networkAPI.getID(), uuidString.substring(0, 2), uuidString));
    }

    /**
     * Returns null when caching is off for the API, when no file exists, or when reading or
     * gunzipping fails, so a damaged file behaves like a cache miss.
     */
    public byte[] getCache(NetworkAPI networkAPI, UUID uuid) {
        try {
            if (!networkAPI.doCache()) return null;

            File file = this.getCacheFile(networkAPI, uuid);

            if (!file.isFile()) return null;

            return DataUtil.decompressGzip(DataUtil.readBinaryFile(file));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Does nothing when caching is off; the folder is created before writing because the first
     * entry under a prefix has no folder yet, and any write failure is silently dropped.
     */
    public void cacheData(NetworkAPI networkAPI, UUID uuid, byte[] data) {
        try {
            if (!networkAPI.doCache()) return;

            File cacheFolder = this.getCacheFolder(networkAPI, uuid);
            File file = this.getCacheFile(networkAPI, uuid);

            cacheFolder.mkdirs();

            DataUtil.writeFile(file, DataUtil.compressGzip(data));
        } catch (Exception ignored) {
        }
    }
}
