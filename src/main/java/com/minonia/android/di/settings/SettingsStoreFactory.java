/*
 * Dagger factory that builds a new SpotifyPreferenceStore around the SharedPreferences its
 * provider returns, once per get() call; the factory keeps no built store.
 */
package com.minonia.android.di.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class SettingsStoreFactory implements Factory {
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public SettingsStoreFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new SpotifyPreferenceStore(preferencesProvider.get());
    }
}
