package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

import okhttp3.OkHttpClient;

/**
 * OkHttpClientServices class is used for managing and keeping reference
 * of the OkHttpClients.
 * <br><br>
 * In addition to keeping references, this class also provides APIs to
 * facilitate management of OkHttpClients. It provides APIs to add, remove
 * and check if an OkHttpClient exists or not.
 *
 */
class OkHttpClientServices extends BaseNetworkServices<OkHttpClient> {

    /**
     * constructor
     *
     * @param log to correctly initialize the base class
     */
    OkHttpClientServices(Logger log) {
        // Clients are shared per top byte. Any ID 0x01xxxxxx returns the default client stored
        // under 0x01000000.
        super(log, 0xFF000000);
    }

    /**
     * add the default OkHttp client
     *
     * @param okHttpClient the OkHttp client to add
     */
    void addDefaultOkHttpClient(OkHttpClient okHttpClient) {
        // The default client lives under 0x01000000, the same key as its build service.
        addOkHttpClient(0x01000000, okHttpClient);
    }

    /**
     * add an OkHttp client into the mapping
     *
     * @param nsid the network service ID
     * @param okHttpClient the OkHttp client to add
     */
    void addOkHttpClient(int nsid, OkHttpClient okHttpClient) {
        // A null client is ignored, and an existing client for the same top byte is replaced.
        put(nsid, okHttpClient);
    }

    /**
     * clear the mapping
     */
    void clearAllOkHttpClients() {
        clear();
    }

    /**
     * accessor for a default OkHttp client
     *
     * @return the default OkHttp client
     */
    OkHttpClient getDefaultOkHttpClient() {
        // Returns null until a default client has been added.
        return getOkHttpClient(0x01000000);
    }

    /**
     * accessor for an OkHttp client
     *
     * @return the OkHttp client
     */
    OkHttpClient getOkHttpClient(int nsid) {
        return get(nsid);
    }

    /**
     * verify if an OkHttp client exists for the default service
     *
     * @return {@code true} if an OkHttp client exists
     */
    boolean isDefaultOkHttpClientExists() {
        return isOkHttpClientExists(0x01000000);
    }

    /**
     * verify if an okHttp client for a given service exists
     *
     * @param nsid the service ID
     *
     * @return {@code true} if an OkHttp client exists for the given service
     */
    boolean isOkHttpClientExists(int nsid) {
        return containsKey(nsid);
    }

    /**
     * remove the OkHttp client for a given service ID
     *
     * @param nsid the service ID
     */
    void removeOkHttpClient(int nsid) {
        // This removes the client shared by every ID with the same top byte.
        remove(nsid);
    }
}
