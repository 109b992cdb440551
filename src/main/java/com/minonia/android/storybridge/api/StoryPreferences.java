package com.minonia.android.storybridge.api;

/**
 * Key-value preference contract with typed setters and getters. The int and long reads take a
 * caller default, while getBoolean and getValue do not.
 */
public interface StoryPreferences {
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    void remove(String key);

    void putLong(String key, long value);

    void putInt(String key, int value);

    boolean getBoolean(String key);

    int getInt(String key, int defaultValue);

    String getValue(String key);

    long getLong(String key, long defaultValue);
}
