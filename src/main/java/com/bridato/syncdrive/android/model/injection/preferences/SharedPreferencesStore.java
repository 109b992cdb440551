/*
 * Keeps settings in one private SharedPreferences file whose name comes from a string resource,
 * reaching it through the held Context on every call instead of keeping a handle. For missing
 * keys, reads fall back to false, an empty string, zero or the caller's default. Each write,
 * remove or clear opens its own editor, makes one change and applies it.
 */
package com.bridato.syncdrive.android.model.injection.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.tracfone.simple.cloud.R;

public class SharedPreferencesStore implements PreferencesStore {
    private final Context context;

    public SharedPreferencesStore(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        // Context.getSharedPreferences returns the same cached instance for the same name, so
        // repeated lookups here all reach one in-memory store.
        return this.context.getSharedPreferences(this.context.getString(R.string.cloud_preference_name), Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    @Override
    public String getString(String key) {
        // A missing key yields an empty string rather than null, so callers cannot tell an absent
        // key from a stored empty value.
        return getSharedPreferences().getString(key, "");
    }

    @Override
    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    @Override
    public int getIntOrZero(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    @Override
    public long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    @Override
    public String getStringWithDefault(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background without reporting
        // failure, so a read right after already sees the new value.
        edit.apply();
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void setString(String key, String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(key, value);
        edit.apply();
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(key, value);
        edit.apply();
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void remove(String key) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.remove(key);
        edit.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        // Removes every key in the file, including any that other code writes to the same named
        // preferences.
        edit.clear();
        edit.apply();
    }
}
