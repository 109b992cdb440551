package com.minonia.android.appconfigs;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

/**
 * A AppConfigs pojo used for storing the app configurations.
 */
public class AppConfigs {

    /**
     * The one mutable map. getMap returns it directly, so callers' changes alter the stored
     * configs.
     */
    private HashMap<String, Object> configs = new HashMap<>();

    public AppConfigs(Context context) {
    }

    void clear() {
        configs.clear();
    }

    Set<String> keys() {
        return configs.keySet();
    }

    String getValue(String key) {
        final Object value = configs.get(key);
        // A missing key gives "", never null.
        return (value != null) ? (String)value : "";
    }

    HashMap<String, Object> getMap() {
        return configs;
    }

    Class<? extends HashMap> getMapClass() {
        return configs.getClass();
    }

    String getEnvironmentKey() {
        final Object environmentKey = configs.get("environment_key");
        return (environmentKey != null) ? (String)environmentKey : "";
    }

    void replaceAll(HashMap<String, Object> map) {
        // Cleared first, so a null argument leaves the configs empty rather than unchanged.
        configs.clear();
        if (map != null) {
            configs.putAll(map);
        }
    }

}
