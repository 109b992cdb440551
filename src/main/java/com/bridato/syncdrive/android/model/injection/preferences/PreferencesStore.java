/*
 * Declares a key-value settings store for boolean, int, long and string values: reads with a fixed
 * or caller-given default, single-key writes, removal, clearing, and direct access to the backing
 * SharedPreferences.
 */
package com.bridato.syncdrive.android.model.injection.preferences;

import android.content.SharedPreferences;

public interface PreferencesStore {
    void clear();

    boolean getBoolean(String key);

    int getInt(String key, int defValue);

    int getIntOrZero(String key);

    long getLong(String key, long defValue);

    SharedPreferences getSharedPreferences();

    String getString(String key);

    String getStringWithDefault(String key, String defValue);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void remove(String key);

    void setString(String key, String value);

    // Second names that callers use for the same reads and writes.
    default long getStoredLong(String key, long defValue) {
        return getLong(key, defValue);
    }

    /**
     * Both default methods only delegate, so an implementation has to supply only getLong and
     * putLong.
     */
    default void setLong(String key, long value) {
        putLong(key, value);
    }
}
