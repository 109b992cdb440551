/*
 * Wires an SncConfigProvider from the configuration accessor, a logger and a Gson instance. Each
 * provider is resolved when get() is called, so every call returns a newly built provider.
 */
package com.minonia.android.snc.serialization;

import com.google.gson.Gson;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationAccessor;

public final class GsonSncFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ConfigurationAccessor> configurationAccessorProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Gson> gsonProvider;

    public GsonSncFactory(javax.inject.Provider<ConfigurationAccessor> configurationAccessorProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.configurationAccessorProvider = configurationAccessorProvider;
        this.loggerProvider = loggerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor order accessor, logger, Gson, which is also the order
        // of this factory's own constructor parameters.
        SncConfigProvider sncConfigProvider = new SncConfigProvider(
            this.configurationAccessorProvider.get(),
            this.loggerProvider.get(),
            this.gsonProvider.get());
        return sncConfigProvider;
    }
}
