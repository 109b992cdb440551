package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

import retrofit2.Retrofit;

/**
 * RetrofitServices class is used for managing and keeping
 * references of the Retrofits.
 * <br><br>
 * In addition to keeping references, this class also provides APIs to
 * facilitate management of RetrofitServices. It provides APIs to add,
 * remove and check if a Retrofit exists or not.
 *
 */
class RetrofitServices extends BaseNetworkServices<Retrofit> {

    /**
     * constructor
     *
     * @param log to correctly initialize the base class
     */
    RetrofitServices(Logger log) {
        // Retrofits are keyed by the top two bytes. Any ID 0x0101xxxx resolves to the default
        // stored under 0x01010000.
        super(log, 0xFFFF0000);
    }

    /**
     * add a default Retrofit object
     *
     * @param retrofit the object to add
     */
    void addDefaultRetrofit(Retrofit retrofit) {
        // The default key 0x01010000 falls under the default client's top byte, 0x01000000.
        addRetrofit(0x01010000, retrofit);
    }

    /**
     * add a Retrofit object to the mapping
     *
     * @param networkServiceId the network service ID
     * @param retrofit the object to add
     */
    void addRetrofit(int networkServiceId, Retrofit retrofit) {
        // A null Retrofit is ignored. An existing entry with the same top two bytes is replaced.
        put(networkServiceId, retrofit);
    }

    /**
     * clear the mapping
     */
    void clearAllRetrofits() {
        clear();
    }

    /**
     * accessor for a default Retrofit object
     *
     * @return the default retrofit object
     */
    Retrofit getDefaultRetrofit() {
        // Returns null until a default Retrofit has been added.
        return getRetrofit(0x01010000);
    }

    /**
     * accessor for a Retrofit object
     *
     * @param networkServiceId the network service ID
     *
     * @return the Retrofit object
     */
    Retrofit getRetrofit(int networkServiceId) {
        return get(networkServiceId);
    }

    /**
     * query if a default Retrofit object exists
     *
     * @return {@code true} if a default Retrofit exists
     */
    boolean isDefaultRetrofitExists() {
        return isRetrofitExists(0x01010000);
    }

    /**
     * query if a Retrofit API exists
     *
     * @param networkServiceId the network service ID
     *
     * @return {@code true} if a Retrofit object exists
     */
    boolean isRetrofitExists(int networkServiceId) {
        return containsKey(networkServiceId);
    }

    /**
     * remove a Retrofit object for a service
     *
     * @param networkServiceId the service ID to check
     */
    void removeRetrofit(int networkServiceId) {
        // Removes the entry shared by all IDs with the same top two bytes.
        remove(networkServiceId);
    }
}
