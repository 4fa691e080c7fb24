/*
 * Returned by processData: whether the fetched bytes are cached and whether the fetch is
 * resubmitted.
 */
package dratetec.yqlossclient.network;

public class RequestResult {
    public final boolean cacheData;
    public final boolean reQuery;

    public RequestResult(boolean cacheData, boolean reQuery) {
        this.cacheData = cacheData;
        this.reQuery = reQuery;
    }
}
