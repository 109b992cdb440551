package com.minonia.android.snc.serialization;

import com.google.gson.Gson;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationAccessor;

/**
 * Returns a new SncConfigProvider on each call, wired with the accessor, logger and Gson read at
 * that moment.
 */
public final class GsonSncFactory implements e.b.d_2 {
    private final f.a.a<ConfigurationAccessor> configurationAccessorProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<Gson> gsonProvider;

    public GsonSncFactory(f.a.a<ConfigurationAccessor> configurationAccessorProvider, f.a.a<Logger> loggerProvider, f.a.a<Gson> gsonProvider) {
        this.configurationAccessorProvider = configurationAccessorProvider;
        this.loggerProvider = loggerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        SncConfigProvider sncConfigProvider = new SncConfigProvider(
            this.configurationAccessorProvider.get(),
            this.loggerProvider.get(),
            this.gsonProvider.get());
        return sncConfigProvider;
    }
}
