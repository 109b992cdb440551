/*
 * Keeps an in-memory map from composite keys to GroupDescriptionItem objects and decides which of
 * two items for the same key wins. buildKey forms the key from the type key, collection name and
 * group UID. add stores an item only if it is newer, or if it replaces a cache-loaded copy with a
 * live one; it then drops other keys that share the text up to the first '_'. resolveFromCache
 * swaps a cache-loaded item for the stored one. add locks the Hashtable so the compare, put and
 * stale-entry sweep run as one step.
 */
package com.bridato.syncdrive.android.model.description.helpers;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.minonia.android.logging.Logger;

import java.util.Hashtable;
import java.util.Iterator;

public class GroupDescriptionItemManager {

    /**
     * Guarded by its own monitor in add. Single reads and writes elsewhere rely on Hashtable's
     * per-method synchronization.
     */
    private final Hashtable<String, GroupDescriptionItem> items = new Hashtable<>();
    private final Logger logger;

    public GroupDescriptionItemManager(Logger logger) {
        this.logger = logger;
    }

    /**
     * Prefix is the text through the first '_': for "A_c_1" every other key starting with "A_" is
     * removed and "A_c_1" stays. Keys without '_' remove nothing. Called only while the items lock
     * is held.
     */
    private void removeStaleEntries(String key) {
        int keyIndex = key.indexOf('_');
        if (-1 != keyIndex) {
            String keyValue = key.substring(0, keyIndex + 1);
            Iterator<String> itr = items.keySet().iterator();
            while (itr.hasNext()) {
                String intern = itr.next();
                if (intern.startsWith(keyValue) && !intern.equals(key)) {
                    itr.remove();
                    logger.debug("GroupDescriptionItemManager", "removed, keyValue: %s, key: %s", intern, key);
                }
            }
        }
    }

    /**
     * A null key is ignored. The incoming item wins when nothing is stored yet, when its creation
     * timestamp is strictly later, or when the stored item came from cache and the new one did
     * not. For example, a stored timestamp of 100 and a new one of 100, both live, keeps the
     * stored item and logs a warning.
     */
    public void add(String key, GroupDescriptionItem item) {
        if (key != null) {
            synchronized (items) {
                DescriptionItem intern = items.get(key);
                if (intern == null || intern.getItemCreatedTimeStamp() < item
                        .getItemCreatedTimeStamp()
                        || (intern.isLoadedFromCache() && (!item.isLoadedFromCache()))) {
                    items.put(key, item);
                    // Runs after the put and inside the lock, so the new key is already present
                    // and is the one key the sweep spares.
                    removeStaleEntries(key);
                } else {
                    logger.warn("GroupDescriptionItemManager", "try to replace new object/...");
                }
            }
            logger.debug("GroupDescriptionItemManager", "add, mGroupDescriptionItems.size: %d",
                    items.size());
        }
    }

    public void clear() {
        this.items.clear();
    }

    public boolean contains(String val) {
        return this.items.containsKey(val);
    }

    public GroupDescriptionItem get(String key) {
        return items.get(key);
    }

    /**
     * Returns null for a null item or an empty type key. Otherwise it joins type key, collection
     * name and group UID with '_', so type "T", collection "c" and UID 1 give "T_c_1".
     */
    public String buildKey(GroupDescriptionItem item) {
        if (item == null)
            return null;
        String intern = item.getKeyOfGroupDescriptionItemType();
        String key = null;
        if (!intern.isEmpty()) {
            key =
                    new StringBuilder().append(intern).append("_")
                            .append(item.getCollectionName()).append("_")
                            .append(item.getGroupUID()).toString();
        }
        return key;
    }

    /**
     * Replaces an item loaded from cache with the item stored under the same key, if there is one.
     */
    public GroupDescriptionItem resolveFromCache(GroupDescriptionItem item) {
        if (null != item && item.isLoadedFromCache()) {
            logger.warn("GroupDescriptionItemManager", "containerItem is from cache might out-of-sync");
            String key = buildKey(item);
            if (null != key && contains(key)) {
                GroupDescriptionItem storedItem = get(key);
                logger.debug("GroupDescriptionItemManager", "after update: containerItem.fromCache: %b",
                        item.isLoadedFromCache());
                item = storedItem;
            }
        }
        return item;
    }
}
