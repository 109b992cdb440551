/*
 * Implements the story bridge's key-value preference interface on top of a private Android
 * SharedPreferences file. Writes open an editor, set one key and apply it; reads fall back to
 * false, null or the caller's default when a key is missing.
 */
package com.bridato.syncdrive.android.model.story;

import android.content.Context;
import android.content.SharedPreferences;

public class StoryPreferences implements com.minonia.android.storybridge.api.StoryPreferences {

    private final Context context;
    /**
     * Every read and write goes to this single preference file.
     */
    private final String preferenceName = "story_preference";

    public StoryPreferences(Context context) {
        this.context = context;
    }

    /**
     * Looked up on every call rather than stored; Android returns the same instance for a given
     * name within a process.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // apply() makes the value visible to reads at once and writes it to disk asynchronously,
        // without reporting failure.
        editor.apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.remove(key);
        preferences.apply();
    }

    @Override
    public void putLong(String key, long value) {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putLong(key, value);
        preferences.apply();
    }

    @Override
    public void putInt(String key, int value) {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putInt(key, value);
        preferences.apply();
    }

    @Override
    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return getPreferences().getBoolean(key, false);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    @Override
    public String getValue(String key) {
        // A missing key reads as null.
        return getPreferences().getString(key, null);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }
}
