/*
 * Persists the feedback configuration as string preferences: saveConfig rewrites the whole set,
 * updateConfigValues merges keys into it, and getConfig rebuilds a Config from the strings stored.
 * Each method opens the preferences file afresh, so all three work on one shared store.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.logging.Logger;

import java.util.Map;

/**
 * ConfigStore kept in the private preferences file "prefFeedbackConfig", one string per key.
 */
public class FeedbackConfigStore implements ConfigStore {

    private final Context context;
    private final Logger logger;

    public FeedbackConfigStore(Context context, Logger logger) {
        // Keeps the application context, so the store does not hold on to the activity or service
        // that created it.
        this.context = context.getApplicationContext();
        this.logger = logger;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("prefFeedbackConfig", Context.MODE_PRIVATE);
    }

    /** Replaces everything stored with the given config. */
    @Override
    public void saveConfig(Config config) {
        // Starting with clear() drops keys that the new config no longer has; the editor applies
        // the clear before the puts, whatever order they were called in.
        SharedPreferences.Editor editor = getPreferences().edit().clear();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public Config getConfig() {
        Config config = new Config(logger);
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            // Entries of any other type in the file are skipped.
            if (entry.getValue() instanceof String) {
                config.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return config;
    }

    /** Adds or overwrites the given keys; the others stay. */
    @Override
    public void updateConfigValues(Map<String, String> newValues) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (Map.Entry<String, String> entry : newValues.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
