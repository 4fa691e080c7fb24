/*
 * Callback for one request: supplies its API and arguments, then receives cached and fetched
 * bytes.
 */
package dratetec.yqlossclient.network;

public interface NetworkRequest {
    NetworkAPI getAPI();

    Object[] getArgs();

    void processCache(NetworkManager manager, byte[] data);

    RequestResult processData(NetworkManager manager, byte[] data);
}
