package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

import java.util.Set;

/**
 * RetrofitApiServices class is used for managing and keeping reference
 * of the Retrofit Apis.
 * <br><br>
 * In addition to keeping references, this class also provides APIs to
 * facilitate management of RetrofitApis. It provides APIs to add, remove
 * and check if a retrofit api exists or not.
 *
 */
class RetrofitApiServices extends BaseNetworkServices<Object> {

    /**
     * constructor
     *
     * @param log to correctly initialize the base class
     */
    RetrofitApiServices(Logger log) {
        // Only the low byte is ignored. 0x01020304 and 0x010203FF share one API, while 0x01020404
        // gets its own.
        super(log, 0xFFFFFF00);
    }

    /**
     * add a Retrofit API into the mapping
     *
     * @param networkServiceId the network service ID
     * @param retrofitApi the api to add
     */
    void addRetrofitApi(
            int networkServiceId,
            Object retrofitApi) {
        put(networkServiceId, retrofitApi);
    }

    /**
     * clear all built Retrofit APIs
     */
    void clearAllRetrofitApis() {
        clear();
    }

    /**
     * accessor for a built Retrofit API
     *
     * @param networkServiceId the network service ID
     *
     * @return the built Retrofit API
     */
    Object getRetrofitApi(int networkServiceId) {
        return get(networkServiceId);
    }

    /**
     * query if a Retrofit API exists
     *
     * @param networkServiceId the network service ID
     *
     * @return {@code true} if service has a Retrofit API
     */
    boolean isRetrofitApiExists(int networkServiceId) {
        return containsKey(networkServiceId);
    }

    /**
     * remove a Retrofit API for a service
     *
     * @param networkServiceId the service ID to check
     */
    void removeRetrofitApi(int networkServiceId) {
        remove(networkServiceId);
    }

    /**
     * remove several services from the mapping
     *
     * @param retrofitApiIds the list of IDs to remove from the mapping
     */
    void removeRetrofitApis(Set<Integer> retrofitApiIds) {
        // A null set is a no-op.
        if (retrofitApiIds == null) {
            return;
        }
        // The loop iterates a copy, so passing this map's own keySet does not throw
        // ConcurrentModificationException while entries are removed.
        for (Integer retrofitApiId : retrofitApiIds.toArray(new Integer[0])) {
            // Null elements are skipped. Each ID is masked before removal, so several IDs may
            // remove the same entry.
            if (retrofitApiId != null) {
                remove(retrofitApiId.intValue());
            }
        }
    }
}
