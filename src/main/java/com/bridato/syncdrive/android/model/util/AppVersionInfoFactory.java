/*
 * Dagger factory that builds a new AppVersionInfo on every get(), taking the Logger and Context
 * from its providers at that moment rather than at construction.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.logging.Logger;

public final class AppVersionInfoFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public AppVersionInfoFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved per call, so each instance gets whatever the providers return at
        // that time.
        final Logger logger = loggerProvider.get();
        final Context context = contextProvider.get();
        return new AppVersionInfo(logger, context);
    }

}
