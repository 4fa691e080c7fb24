package dratetec.yqlossclient.network;

import java.util.UUID;

import dratetec.yqlossclient.util.DataUtil;

/**
 * Runs one fetch on the pool; on reQuery, or on any exception (including one from processData)
 * while the API's rate limit allows another call, a fresh copy is resubmitted.
 */
public class NetworkProcessor implements Runnable {
    private final NetworkManager manager;
    private final NetworkRequest request;
    private final NetworkAPI api;
    private final String url;
    private final String[] headers;
    private final UUID uuid;

    public NetworkProcessor(NetworkManager manager, NetworkRequest request, NetworkAPI api, String url, String[] headers, UUID uuid) {
        this.manager = manager;
        this.request = request;
        this.api = api;
        this.url = url;
        this.headers = headers;
        this.uuid = uuid;
    }

    /**
     * The copy shares the same request, API and headers array.
     */
    private NetworkProcessor copy() {
        return new NetworkProcessor(this.manager, this.request, this.api, this.url, this.headers, this.uuid);
    }

    private void requeue() {
        this.manager.submit(this.copy());
    }

    @Override
    public void run() {
        try {
            byte[] data = DataUtil.readBinaryURL(this.url, this.headers);
            RequestResult result = this.request.processData(this.manager, data);

            // Caching runs before any resubmit, so a retried fetch still stores this response.
            if (result.cacheData) this.manager.cacheData(this.api, this.uuid, data);
            if (result.reQuery) this.requeue();
        } catch (Exception e) {
            if (this.manager.checkRateLimit(this.api, this.uuid)) this.requeue();
        }
    }
}
