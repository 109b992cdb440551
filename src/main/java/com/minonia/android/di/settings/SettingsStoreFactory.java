package com.minonia.android.di.settings;

import android.content.SharedPreferences;

import e.b.d_2;

public final class SettingsStoreFactory implements d_2 {
    private final f.a.a<SharedPreferences> preferencesProvider;

    public SettingsStoreFactory(f.a.a<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Every call returns a new SpotifyPreferenceStore built on the provider's
        // SharedPreferences.
        return new SpotifyPreferenceStore(preferencesProvider.get());
    }
}
