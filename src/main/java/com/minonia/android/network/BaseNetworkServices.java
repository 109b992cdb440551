package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

import java.util.LinkedHashMap;

/**
 * This base class provides generic map operations on keys which are
 * masked with a service ID mask before use.  A mask of 0xff000000 keeps
 * only the higher 8 bits of a service ID, 0xffff0000 the higher 16 bits
 * and 0xffffff00 the higher 24 bits.
 *
 */
class BaseNetworkServices<T> extends LinkedHashMap<Integer, T> {

    protected final Logger log;

    /**
     * service ID mask
     *
     * <p>the mask to use when looking up services IDs.
     */
    private final int networkServiceIdMask;

    /**
     * constructor
     *
     * @param log the logger
     * @param networkServiceIdMask the network service ID mask
     */
    BaseNetworkServices(Logger log, int networkServiceIdMask) {
        this.log                   = log;
        this.networkServiceIdMask  = networkServiceIdMask;
    }

    /**
     * These int overloads mask the key first. The inherited Object-keyed methods do not, so
     * lookups must go through these to find masked entries.
     */
    public boolean containsKey(int key) {
        return super.containsKey(getMaskedNetworkServiceId(key));
    }

    public T get(int key) {
        return super.get(getMaskedNetworkServiceId(key));
    }

    /**
     * With mask 0xFF000000, ID 0x01020304 becomes 0x01000000, so every ID sharing that top byte
     * maps to one entry.
     */
    public int getMaskedNetworkServiceId(int networkServiceId) {
        return (networkServiceId & networkServiceIdMask);
    }

    public void put(int key, T value) {
        // A null value is dropped and any existing entry for the key is kept.
        if (value == null) {
            return;
        }

        super.put(getMaskedNetworkServiceId(key), value);
    }

    public void remove(int key) {
        super.remove(getMaskedNetworkServiceId(key));
    }
}
