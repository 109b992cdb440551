/*
 * Thin Gson wrapper that reads JSON from a Reader, writes objects as JSON strings and converts
 * between object shapes.
 */
package com.minonia.android.appconfigs.storage;

import com.google.gson.Gson;

import java.io.Reader;

public class JsonMapper
{
    private final Gson gson;
    public JsonMapper(Gson gson) {
        this.gson = gson;
    }

    public <T> T readValue(Reader fileReader, Class<T> type) {
        return gson.fromJson(fileReader, type);
    }

    public <T> T convert(Object map, Class<T> type) {
        // Converts by round-tripping through a JSON string, so map keys bind to the same-named
        // fields of type.
        String s = gson.toJson(map);
        return gson.fromJson(s, type);
    }

    public String writeValueAsString(Object data) {
        return gson.toJson(data);
    }
}
