/*
 * Persists the latest action value under one SharedPreferences key; each save overwrites the
 * previous one, and apply() writes asynchronously.
 */
package com.bridato.syncdrive.android.model.analytics.tos;

import android.content.SharedPreferences;

public class TosActionStore {

    private final SharedPreferences preferences;

    public TosActionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void saveAction(TosAction action) {
        preferences.edit().putString("tos_header_user_action", action.getValue()).apply();
    }
}
