/*
 * Contract for a keyed cache of CacheEntry objects: remove, insert, look up by key and clear.
 */
package com.bridato.syncdrive.android.model.manager;

import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;

public interface FileCache {

    CacheEntry removeEntry(CacheEntry cacheEntry);

    void insertEntry(CacheEntry toInsert);

    CacheEntry get(String key);

    void clear();

}
