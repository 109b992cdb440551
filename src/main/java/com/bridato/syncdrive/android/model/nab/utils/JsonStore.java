package com.bridato.syncdrive.android.model.nab.utils;

/**
 * Keeps objects under string keys as JSON, so they survive a restart of the app.
 */
public interface JsonStore {

    /** The object stored under key, read back as type, or null when nothing is stored. */
    <T> T getObject(String key, Class<T> type);

    /** Stores value under key, replacing what was there; a null value removes the key. */
    void putObject(String key, Object value);
}
