/*
 * Bounded FIFO pool. release appends to the tail and drops the head once the pool is full, and
 * acquire takes from the head. acquire returns null when the pool is empty, so callers must create
 * an object themselves. All methods except setLogger are synchronized on the pool. Acquire and
 * reuse counts are kept, and a ratio is logged every 500th reuse, only when a logger is set.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.logging.Logger;

import java.util.ArrayList;

public class ObjectPool<T> {

    /**
     * Also fixes the list's initial capacity of 20; a later setMaxPoolSize does not resize it.
     */
    private int maxPoolSize = 20;
    private ArrayList<T> pool = new ArrayList<T>(maxPoolSize);
    String poolName;
    private int acquireCount;
    private int reuseCount;
    private Logger logger;

    public ObjectPool(String string) {
        this.poolName = string;
    }

    public synchronized void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    public synchronized T acquire() {
        // Counted even on a miss, so the logged ratio includes empty acquires.
        acquireCount++;
        if (pool.isEmpty()) {
            return null;
        }
        T t = pool.remove(0);
        if(logger != null) {
            // Reuses are only counted while a logger is set. Example: 1000 acquires with 500 hits
            // logs a ratio of 0.5 at the 500th reuse.
            reuseCount++;
            if (reuseCount % 500 == 0) {
                logger.debug("ObjectPoolFactory", "%s: {aC: %d, rC: %d, r: %s}", poolName,acquireCount,reuseCount,
                        acquireCount != 0 ? (double) reuseCount/acquireCount : "N/A");
            }
        }
        return t;
    }

    public synchronized void clear() {
        if (logger != null) {
            logger.debug("ObjectPoolFactory", "clear, %s.poolSize: %d", poolName, pool.size());
        }
        pool.clear();
    }

    public synchronized void release(T t) {
        // With max 20, a release at size 20 removes the oldest entry and the size stays 20. If max
        // is lowered below the current size, the pool stops growing but does not shrink.
        if (pool.size() > maxPoolSize-1) {
            pool.remove(0);
        }
        pool.add(t);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }
}
