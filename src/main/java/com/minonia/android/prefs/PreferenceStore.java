/*
 * Wraps one SharedPreferences file with key-checked long and string access. A single Editor is
 * created in the constructor and reused by every put. Each put calls commit(), which writes
 * synchronously. Null or empty keys are rejected before any read or write. A nested Gson adapter
 * converts HashBiMap values to and from plain JSON objects by way of HashMap.
 */
package com.minonia.android.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.collect.HashBiMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PreferenceStore
{
    private SharedPreferences preferences;
    /**
     * Created once and reused by every put; each put commits it immediately after setting its
     * value.
     */
    private SharedPreferences.Editor editor;

    static
    {
        // Builds a Gson with the HashBiMap adapter; the instance is not kept
        new GsonBuilder().registerTypeAdapter(HashBiMap.class, new HashBiMapAdapter()).create();
    }

    /**
     * The lint check for an edit() without a commit is suppressed because the put methods commit
     * this kept editor later.
     */
    @SuppressLint({"CommitPrefEdits"})
    public PreferenceStore(SharedPreferences preferences)
    {
        this.preferences = preferences;
        editor = preferences.edit();
    }

    private void checkKey(String key)
    {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Key cannot be empty or null. Please check the data");
        }
    }

    public static PreferenceStore open(Context context, String name)
    {
        // TextUtils.isEmpty rejects both a null name and an empty name.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalStateException("The preference Name cannot be null or empty");
        }
        return new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public long getLong(String key, long defValue)
    {
        checkKey(key);
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue)
    {
        checkKey(key);
        return preferences.getString(key, defValue);
    }

    public void putLong(String key, long value)
    {
        checkKey(key);
        editor.putLong(key, value);
        // commit() writes synchronously, so this call blocks on storage I/O before returning.
        editor.commit();
    }

    public void putString(String key, String value)
    {
        checkKey(key);
        editor.putString(key, value);
        editor.commit();
    }

    static class HashBiMapAdapter
        implements JsonDeserializer, JsonSerializer
    {
        private final com.google.gson.Gson gson = new Gson();

        HashBiMapAdapter() {}

        @Override
        public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context)
        {
            com.google.gson.Gson localGson = gson;
            // The JSON is read into a HashMap and then copied into a HashBiMap. HashBiMap.create
            // throws if two keys hold equal values, e.g. {"a":"x","b":"x"}.
            return HashBiMap.create(localGson.fromJson(element, HashMap.class));
        }

        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context)
        {
            HashBiMap biMap = (HashBiMap)src;
            // Copying into a HashMap lets Gson write an ordinary JSON object holding the same
            // key-value pairs.
            HashMap map = new HashMap(biMap);
            com.google.gson.Gson localGson = gson;
            return localGson.toJsonTree(map);
        }
    }
}
