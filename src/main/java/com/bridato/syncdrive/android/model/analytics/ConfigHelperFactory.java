package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.logging.Logger;

public final class ConfigHelperFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;

    public ConfigHelperFactory(f.a.a<Logger> logger) {
        loggerProvider = logger;
    }

    /**
     * Returns a new PlanNameFormatter built with the Logger on every call.
     */
    @Override
    public Object get() {
        return new PlanNameFormatter(loggerProvider.get());
    }
}
