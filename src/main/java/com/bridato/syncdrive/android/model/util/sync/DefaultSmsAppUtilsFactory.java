/*
 * Dagger factory that creates a new DefaultSmsAppUtils on every get, from the current context,
 * logger and configuration. Each instance keeps its own checked flag, so the default-SMS check
 * runs again for every object this factory returns.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.minonia.android.logging.Logger;

public final class DefaultSmsAppUtilsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ConfigProperties> configurationProvider;

    public DefaultSmsAppUtilsFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ConfigProperties> configurationProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public Object get() {
        return new DefaultSmsAppUtils(this.contextProvider.get(), this.logProvider.get(), this.configurationProvider.get());
    }
}
