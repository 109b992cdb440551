/*
 * Pairs the SharedPreferences holding settings to be migrated with a flag that SettingsMigration
 * uses to decide whether to write the data class row.
 */
package com.minonia.android.migrate.shortcuts;

import android.content.SharedPreferences;

public class PreferencesHolder {

    private final SharedPreferences preferences;
    private final boolean provisioned;

    public PreferencesHolder(SharedPreferences preferences, boolean provisioned) {
        this.preferences = preferences;
        this.provisioned = provisioned;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean isProvisioned() {
        return provisioned;
    }
}
