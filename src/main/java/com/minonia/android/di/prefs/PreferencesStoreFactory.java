/*
 * Dagger factory that wraps the SharedPreferences from its provider in a new SlideshowMediaStorage
 * each time get() is called, never reusing an earlier instance.
 */
package com.minonia.android.di.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class PreferencesStoreFactory implements Factory {
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public PreferencesStoreFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new SlideshowMediaStorage(preferencesProvider.get());
    }
}
