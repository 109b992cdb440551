/*
 * Implements SessionStorage over the private "system_session" SharedPreferences file. Every write
 * opens a fresh Editor and calls apply(). apply() updates the in-memory values at once and
 * persists them in the background, so a read right after a write sees the new value before it
 * reaches disk.
 */
package com.minonia.android.prefs.session;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

@TargetApi(9)
public class SystemSessionStorage
    implements SessionStorage
{
    private SharedPreferences preferences;

    public SystemSessionStorage(Context context)
    {
        preferences = context.getSharedPreferences("system_session", Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String key, String value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() returns immediately and gives no success result, unlike commit().
        editor.apply();
    }

    @Override
    public void putBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void remove(String key)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    @Override
    public Boolean getBoolean(String key, boolean defValue)
    {
        // The primitive result is autoboxed, so this method never returns null.
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public String getString(String key, String defValue)
    {
        return preferences.getString(key, defValue);
    }
}
