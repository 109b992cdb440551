package com.minonia.android.common.service;

import android.content.Context;

import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

import e.b.d_2;

/**
 * Builds a new ServiceHelper on every get(), reading each provider at that moment rather than
 * caching the values from construction time.
 */
public final class ServiceHelperFactory implements d_2 {
    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<Context> contextProvider;

    private final f.a.a<DispatcherProvider> configProvider;

    public ServiceHelperFactory(f.a.a<Logger> loggerProvider, f.a.a<Context> contextProvider, f.a.a<DispatcherProvider> configProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new ServiceHelper(loggerProvider.get(), contextProvider.get(), configProvider.get());
    }
}
