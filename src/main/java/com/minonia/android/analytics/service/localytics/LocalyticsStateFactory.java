/*
 * Dagger factory that builds a new AbTestingStore on each get() call from the SharedPreferences,
 * Gson and Logger its providers return at that time.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsStateFactory implements Factory<AbTestingStore> {

    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Logger> loggerProvider;

    public LocalyticsStateFactory(final Provider<SharedPreferences> preferencesProvider,
                                  final Provider<Gson> gsonProvider,
                                  final Provider<Logger> loggerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AbTestingStore get() {

        // Arguments follow the AbTestingStore constructor order: preferences, Gson, logger; each
        // provider is queried once per get().
        return new AbTestingStore(
                this.preferencesProvider.get(),
                this.gsonProvider.get(),
                this.loggerProvider.get() );

    }
}
