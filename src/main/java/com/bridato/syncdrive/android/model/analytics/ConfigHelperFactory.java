/*
 * Creates a new PlanNameFormatter on each get() call, fetching its Logger from the stored provider
 * at that moment rather than at construction.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.logging.Logger;

public final class ConfigHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public ConfigHelperFactory(javax.inject.Provider<Logger> logger) {
        loggerProvider = logger;
    }

    @Override
    public Object get() {
        return new PlanNameFormatter(loggerProvider.get());
    }
}
