/*
 * Describes one remote API for NetworkManager: URL, headers and cache UUID built from request
 * arguments, plus rate-limit, re-query and caching settings.
 */
package dratetec.yqlossclient.network;

import java.util.UUID;

public interface NetworkAPI {
    String getName();

    String getID();

    String getKeyType();

    String getURL(Object... args);

    String[] getHeaders(Object... args);

    UUID getUUID(Object... args);

    long getLimitTime();

    long getLimitRate();

    long getReQueryInterval();

    boolean doCache();
}
