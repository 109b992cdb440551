/*
 * Refreshes stored data change timestamps in a PreferencesStore. Each of eight known keys that
 * already holds a nonzero value is overwritten with the current time. Keys that read as 0, the
 * default passed to getLong, are left untouched.
 */
package com.bridato.syncdrive.android.model.errors;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;

/**
 * Moves every data change timestamp that has already been stored to the current time.
 */
public class DataChangeTracker {

    private final PreferencesStore store;
    
    public DataChangeTracker(PreferencesStore store) {
        this.store = store;
    }

    public void refreshTimestamps() {
        long timestamp;
        long storedTimestamp;
        
        // Read once so that every refreshed key gets the identical value; for example, if the
        // clock reads 1000, all updated keys become 1000 even if the writes take time.
        timestamp = System.currentTimeMillis();
        storedTimestamp = store.getLong("data_change_type_all_timestamp", 0);
        // Zero means never set, so such a key stays 0 instead of gaining a timestamp; a new key
        // should follow the same read, compare and write pattern using this shared timestamp.
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_all_timestamp", timestamp);
        }
        storedTimestamp = store.getLong("data_change_type_album_timestamp", 0);
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_album_timestamp", timestamp);
        }
        storedTimestamp = store.getLong("data_change_type_delete_timestamp", 0);
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_delete_timestamp", timestamp);
        }
        storedTimestamp = store.getLong("data_change_type_favorite_timestamp", 0);
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_favorite_timestamp", timestamp);
        }
        storedTimestamp = store.getLong("data_change_type_upload_timestamp", 0);
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_upload_timestamp", timestamp);
        }
        storedTimestamp = store.getLong("data_change_type_share_timestamp", 0);
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_share_timestamp", timestamp);
        }
        storedTimestamp = store.getLong("data_change_type_print_folder_timestamp", 0);
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_print_folder_timestamp", timestamp);
        }
        storedTimestamp = store.getLong("data_change_type_screenshots_timestamp", 0);
        if (0 != storedTimestamp) {
            store.putLong("data_change_type_screenshots_timestamp", timestamp);
        }
    }
}
