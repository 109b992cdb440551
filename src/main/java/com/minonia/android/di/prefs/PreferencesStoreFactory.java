package com.minonia.android.di.prefs;

import android.content.SharedPreferences;

import e.b.d_2;

public final class PreferencesStoreFactory implements d_2 {
    private final f.a.a<SharedPreferences> preferencesProvider;

    public PreferencesStoreFactory(f.a.a<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Every call returns a new SlideshowMediaStorage built on the provider's
        // SharedPreferences.
        return new SlideshowMediaStorage(preferencesProvider.get());
    }
}
