/*
 * Key-value contract for session strings and boolean flags, with caller-supplied defaults for
 * missing keys and removal of single entries.
 */
package com.minonia.android.prefs.session;

public abstract interface SessionStorage
{
    public abstract Boolean getBoolean(String key, boolean defValue);

    public abstract String getString(String key, String defValue);

    public abstract void putBoolean(String key, boolean value);

    public abstract void putString(String key, String value);

    public abstract void remove(String key);
}
